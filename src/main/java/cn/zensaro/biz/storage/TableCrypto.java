package cn.zensaro.biz.storage;

/**
 * Table ids in the registry table are stored encrypted. The key is not part of this code, so
 * they cannot be decrypted here.
 */
public final class TableCrypto {

    public static String decrypt(String encrypted, String iv) {
        throw new IllegalStateException("table key not available");
    }
}
