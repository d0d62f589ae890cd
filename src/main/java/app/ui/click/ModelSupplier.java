package app.ui.click;

import an.m_2;

/**
 * Adapts a ModelProvider to the single-method supplier interface; each call to r builds a fresh
 * model.
 */
public final class ModelSupplier implements ln.a_2 {
    public final ModelProvider provider;

    public interface ModelProvider {
        m_2 createModel();
    }

    public ModelSupplier(ModelProvider modelProvider) {
        this.provider = modelProvider;
    }

    @Override
    public final Object r() {
        return this.provider.createModel();
    }
}
