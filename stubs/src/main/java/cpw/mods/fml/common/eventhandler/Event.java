// Stand-in for FML's Event (host): only what this mod calls.
package cpw.mods.fml.common.eventhandler;

/** Every event can be canceled here; the bus stops delivering a canceled event. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * FML throws here for an event not marked cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
