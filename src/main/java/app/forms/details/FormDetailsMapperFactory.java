/*
 * Each get returns a fresh ChoiceListMapper.
 */
package app.forms.details;

/** Builds the form details' mapper of a question's choices. */
public final class FormDetailsMapperFactory implements dagger.internal.Factory<ChoiceListMapper> {
    @Override
    public ChoiceListMapper get() {
        return new ChoiceListMapper();
    }

    /**
     * The holder class defers creating the single shared factory until INSTANCE is first read.
     */
    public static final class InstanceHolder {
        public static final FormDetailsMapperFactory INSTANCE = new FormDetailsMapperFactory();
    }
}
