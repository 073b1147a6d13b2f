package se.sj.android.msal;

/**
 * Read access shared by the stored account message and its builder, so code can read fields from
 * either.
 */
public interface StoredAccountOrBuilder extends
        // @@protoc_insertion_point(interface_extends:StoredAccount)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
    getIdBytes();

    /**
     * <code>string authority = 2;</code>
     * @return The authority.
     */
    java.lang.String getAuthority();
    /**
     * <code>string authority = 2;</code>
     * @return The bytes for authority.
     */
    com.google.protobuf.ByteString
    getAuthorityBytes();
}
