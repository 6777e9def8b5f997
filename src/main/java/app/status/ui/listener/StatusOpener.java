package app.status.ui.listener;

/** A tap on a status row: opens that status. */
public interface StatusOpener {
    /**
     * StatusAdapter passes the status title as fragmentTag.
     */
    void openStatus(int position, String fragmentTag, String type, String statusType, String id, String layout);
}
