/*
 * Runs a per-frame state machine in which a requested state is applied only after that frame's
 * update. tick calls update and then, if pendingState is not -1, passes it to onState, stores it
 * in state, resets stateTicks and clears the request; otherwise it adds one to stateTicks.
 */
package engine.base;

public abstract class Component {
    public int state;
    public int pendingState;
    public int stateTicks;

    public Component() {
        state = 0;
        pendingState = -1;
    }

    public void tick() {
        update();
        if (pendingState != -1) {
            int pendingState = this.pendingState;
            onState(pendingState);
            state = pendingState;
            stateTicks = 0;
            this.pendingState = -1;
            return;
        }
        stateTicks++;
    }

    public abstract void update();

    public abstract void onState(int stateAction);
}
