// Stand-in for the Hauler library (app.futured.hauler), which no registry here serves: only the
// members the app calls. The direction in which a HaulerView was dragged away.
package app.futured.hauler;

public enum DragDirection {
    UP,
    DOWN
}
