package app.ui.click;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a ModelProvider to the single-method supplier interface; each call to invoke builds a fresh
 * model.
 */
public final class ModelSupplier implements Function0<Object> {
    public final ModelProvider provider;

    public interface ModelProvider {
        Unit createModel();
    }

    public ModelSupplier(ModelProvider modelProvider) {
        this.provider = modelProvider;
    }

    @Override
    public final Object invoke() {
        return this.provider.createModel();
    }
}
