package app.login;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hex digests for the login: md5 of a password, sha1 checksum of the SMS request. */
public final class DigestUtils {
  private DigestUtils() {
  }

  public static String md5Hex(String text) {
    return hex("MD5", text);
  }

  /** Sha1 of the parts joined in order. */
  public static String sha1Hex(String... parts) {
    return hex("SHA-1", String.join("", parts));
  }

  private static String hex(String algorithm, String text) {
    try {
      byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // Two lower-case hex digits per byte, so md5 gives 32 characters and sha1 gives 40.
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      // Java platforms must provide MD5 and SHA-1, so this is not expected to happen.
      throw new IllegalStateException(e);
    }
  }
}
