// Stand-in for the Hauler library (app.futured.hauler), which no registry here serves: only the
// members the app calls. Told when a HaulerView has been dragged far enough to be dismissed.
package app.futured.hauler;

public interface OnDragDismissedListener {
    void onDismissed(DragDirection direction);
}
