// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library: the short name its MES tracker imports for an OpenRTB bid.
package oi;

/** An OpenRTB bid; x() is its id. */
public class a_2 {
    private final String id;

    public a_2(String id) {
        this.id = id;
    }

    public String x() {
        return id;
    }
}
