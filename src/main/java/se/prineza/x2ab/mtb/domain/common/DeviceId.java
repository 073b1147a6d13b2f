package se.prineza.x2ab.mtb.domain.common;

/**
 * Id of the device ("did" in the device header): Base64 text whose bytes take part in
 * deriving the device key.
 */
public class DeviceId {

    private final String id;

    public DeviceId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
