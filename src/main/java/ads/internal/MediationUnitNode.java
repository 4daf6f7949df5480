/*
 * Chains batches of AdInfo for one mediation and placement. addUnits wraps a new batch in a node
 * and makes it the parent of the current root, so getRoot reaches the newest batch. For example,
 * after A.addUnits(x) then A.addUnits(y), A.getRoot() returns y's node.
 */
package ads.internal;

import com.drarania.abcenter.util.CheckUtil;
import com.minovex.adsdk.common.Mediation;

import java.util.List;

public class MediationUnitNode {
    private final List<AdInfo> units;
    private final String placementName;
    private MediationUnitNode parent;
    private Mediation mediation;

    public MediationUnitNode(
            Mediation mediation, String placementName, List<AdInfo> units) {
        this.units = units;
        this.mediation = mediation;
        this.placementName = placementName;
    }

    public void addUnits(List<AdInfo> units) {
        // A null or empty batch adds no node, so the root keeps the last non-empty batch.
        if (CheckUtil.isListNullOrEmpty(units)) {
            return;
        }
        MediationUnitNode node =
                new MediationUnitNode(this.mediation, this.placementName, units);
        this.getRoot().setParent(node);
    }

    public MediationUnitNode getRoot() {
        MediationUnitNode current = this;
        while (current.getParent() != null) {
            current = current.getParent();
        }
        return current;
    }

    public Mediation getMediation() {
        return mediation;
    }


    public List<AdInfo> getUnits() {
        return units;
    }

    public MediationUnitNode getParent() {
        return parent;
    }

    public void setParent(MediationUnitNode parent) {
        this.parent = parent;
    }
}
