/*
 * Bus event carrying whether the user is presenter; PersistentNoteActivity sets edit permission
 * from it.
 */
package com.valrivio.fuzeapp.ui.meetings;

public class PresenterStatusEvent {
    private boolean presenter;

    public PresenterStatusEvent(boolean presenter) {
        this.presenter = presenter;
    }

    public boolean isPresenter() {
        return presenter;
    }
}
