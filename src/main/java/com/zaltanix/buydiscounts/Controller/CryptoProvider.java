package com.zaltanix.buydiscounts.Controller;

import java.security.Provider;

/**
 * 加密算法提供者 "Crypto"，供 AesCrypto 在 Android 7.0 以上生成密钥时使用
 */
public class CryptoProvider extends Provider {

    /**
     * The provider registers under the name "Crypto" at version 1.0, and lookups by provider name
     * match these values.
     */
    public CryptoProvider() {
        super("Crypto", 1.0, "Crypto provider for AesCrypto");
    }
}
