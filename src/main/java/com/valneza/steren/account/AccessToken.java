/*
 * Persists the login token and the account as JSON strings in AppLocalData and reads them back
 * with Gson. The getters return null when nothing is stored or when parsing throws. logout writes
 * empty strings, which the getters then treat as absent.
 */
package com.valneza.steren.account;

import android.text.TextUtils;

import com.valneza.steren.bean.account.Token;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.util.GsonUtils;

public class AccessToken {

    public static Token getAccessToken() {
        Token token = null;
        try {
            String localToken = AppLocalData.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(localToken)) {
                // A malformed stored string throws here; the catch below turns that into a null
                // result rather than a crash.
                token = GsonUtils.parserJsonToArrayBean(localToken, Token.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public static boolean saveAccessToken(Token accessToken) {
        // A null argument is not saved and returns false, so the value already stored stays as it
        // was.
        if (accessToken == null) {
            return false;
        }
        AppLocalData.getInstance().setAccessToken(GsonUtils.toJsonString(accessToken));
        return true;
    }

    public static Account getAccessAccount() {
        Account account = null;
        try {
            String localAccount = AppLocalData.getInstance().getAccessAccount();
            if (!TextUtils.isEmpty(localAccount)) {
                account = GsonUtils.parserJsonToArrayBean(localAccount, Account.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    public static boolean saveAccessAccount(Account accessUserInfo) {
        if (accessUserInfo == null) {
            return false;
        }
        AppLocalData.getInstance().setAccessAccount(GsonUtils.toJsonString(accessUserInfo));
        return true;
    }

    public static void logout() {
        // Empty strings, not nulls, are stored; TextUtils.isEmpty in both getters makes them read
        // back as null.
        AppLocalData.getInstance().setAccessAccount("");
        AppLocalData.getInstance().setAccessToken("");
    }

}
