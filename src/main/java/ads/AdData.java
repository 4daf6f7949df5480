package ads;

/**
 * One SCAR ad request: the placement it is for and the query id of the bid it answers.
 */
public class AdData {

    private final String placementId;
    private final String queryId;

    public AdData(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getQueryId() {
        return queryId;
    }
}
