/*
 * Stand-in of the app's backend (the real one can't be had): the accounts it keeps in memory -
 * users and passwords, their profiles, the tokens issued at login and the verification codes.
 */
package com.valneza.steren.stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Users, tokens and pending verification codes. Each method answers one of the codes of
 * {@link BackendServer} (OK or an error) so the caller can put it into the envelope.
 */
class Accounts {
    /** type values of user/getCode: UserService.AuthCodeEnum ordinals. */
    static final int CODE_REGISTER = 0;
    static final int CODE_FORGOT = 1;
    /** A code is valid this long after it was made. */
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, PendingCode> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static class PendingCode {
        final String code;
        final int type;
        final long madeAt;

        PendingCode(String code, int type, long madeAt) {
            this.code = code;
            this.type = type;
            this.madeAt = madeAt;
        }
    }

    /** Makes a 6-digit code for the user and prints it to the console. */
    int makeCode(String userName, int type) {
        if (type != CODE_REGISTER && type != CODE_FORGOT) return BackendServer.BAD_FIELD;
        if (type == CODE_REGISTER && passwords.containsKey(userName)) return BackendServer.USER_EXISTS;
        if (type == CODE_FORGOT && !passwords.containsKey(userName)) return BackendServer.NO_SUCH_USER;
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(userName, new PendingCode(code, type, System.currentTimeMillis()));
        System.out.println("[backend] verification code for " + userName
                + (type == CODE_REGISTER ? " (register): " : " (forgot password): ") + code);
        return BackendServer.OK;
    }

    /** The code last made for the user and not yet used, or null (what the user reads on the console). */
    String pendingCode(String userName) {
        PendingCode pending = codes.get(userName);
        return pending == null ? null : pending.code;
    }

    /** Checks a code without using it up; user/forget checks it again. */
    int checkCode(String userName, String code) {
        PendingCode pending = codes.get(userName);
        boolean valid = pending != null && pending.code.equals(code)
                && System.currentTimeMillis() - pending.madeAt <= CODE_LIFETIME_MS;
        return valid ? BackendServer.OK : BackendServer.BAD_CODE;
    }

    /** Uses up the user's code when it matches and was made for that type. */
    private boolean useCode(String userName, String code, int type) {
        if (checkCode(userName, code) != BackendServer.OK || codes.get(userName).type != type) return false;
        codes.remove(userName);
        return true;
    }

    int register(String userName, String password, String code) {
        if (passwords.containsKey(userName)) return BackendServer.USER_EXISTS;
        if (!useCode(userName, code, CODE_REGISTER)) return BackendServer.BAD_CODE;
        passwords.put(userName, password);
        return BackendServer.OK;
    }

    int resetPassword(String userName, String password, String code) {
        if (!passwords.containsKey(userName)) return BackendServer.NO_SUCH_USER;
        if (!useCode(userName, code, CODE_FORGOT)) return BackendServer.BAD_CODE;
        passwords.put(userName, password);
        return BackendServer.OK;
    }

    /** Returns a new token, or null when the user or password is wrong (see loginError). */
    String login(String userName, String password) {
        if (loginError(userName, password) != BackendServer.OK) return null;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userName);
        return token;
    }

    int loginError(String userName, String password) {
        if (!passwords.containsKey(userName)) return BackendServer.NO_SUCH_USER;
        return passwords.get(userName).equals(password) ? BackendServer.OK : BackendServer.WRONG_PASSWORD;
    }

    /** The user a token was issued to, or null for an unknown or empty token. */
    String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Deletes the user with its profile, codes and every token issued to it. */
    void close(String userName) {
        passwords.remove(userName);
        profiles.remove(userName);
        codes.remove(userName);
        for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(userName)) it.remove();
        }
    }

    JsonObject profile(String userName) {
        return profiles.get(userName);
    }

    void setProfile(String userName, JsonObject profile) {
        profiles.put(userName, profile);
    }

    /** The nickName of the user's profile, else the user name. */
    String nickName(String userName) {
        String nickName = profileText(userName, "nickName");
        return nickName.isEmpty() ? userName : nickName;
    }

    /** The country of the user's profile, or "" when none was sent. */
    String country(String userName) {
        return profileText(userName, "country");
    }

    private String profileText(String userName, String key) {
        JsonObject p = profiles.get(userName);
        return p != null && p.has(key) && p.get(key).isJsonPrimitive() ? p.get(key).getAsString() : "";
    }
}
