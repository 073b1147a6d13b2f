package se.sj.android.mtb.domain.common;

import java.util.Objects;

/**
 * Id of the key that made an issuer or device signature ("kid" in the headers).
 */
public class KeyId {

    private final String id;

    public KeyId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof KeyId && Objects.equals(id, ((KeyId) object).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
