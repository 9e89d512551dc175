/*
 * Carries a widget and its new visibility, both set in the constructor and never changed.
 */
package com.valrivio.fuzeapp.data.bus.event;

public final class AudioWidgetVisibilityChanged {

    /**
     * The widget is typed as Object, so subscribers have to cast it themselves.
     */
    private Object audioWidget;
    private boolean visible;

    public AudioWidgetVisibilityChanged(Object audioWidget, boolean visible) {
        this.audioWidget = audioWidget;
        this.visible = visible;
    }

    public Object getAudioWidget() {
        return audioWidget;
    }

    public boolean isVisible() {
        return visible;
    }
}
