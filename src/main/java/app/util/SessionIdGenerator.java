/*
 * Produces a fresh random UUID string on every call; the generator itself holds no state.
 */
package app.util;

import java.util.UUID;

/**
 * Makes a new id for each typing session, so that several sessions of one user write their typing
 * flags under different keys.
 */
public class SessionIdGenerator {

    public String generate() {
        return UUID.randomUUID().toString();
    }
}
