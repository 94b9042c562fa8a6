package engine;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Gives an engine instance for an algorithm name. */
public interface InstanceSource {

    Object lookup(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
