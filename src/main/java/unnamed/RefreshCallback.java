package unnamed;

/**
 * Callbacks for when a refresh starts and for when it has finished.
 */
public interface RefreshCallback {
    public abstract void onRefresh();

    public abstract void onRefreshFinished();
}
