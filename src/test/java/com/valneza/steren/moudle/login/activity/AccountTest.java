package com.valneza.steren.moudle.login.activity;

import static com.valneza.steren.host.ServerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.base.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.account.Account;
import com.valneza.steren.bean.account.Token;
import com.valneza.steren.component.CountDownButton;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.moudle.home.activity.MainActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the backend stand-in, from the Mine tab on. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's singletons (network client, settings) keep an earlier test's state.
@Config(instrumentedPackages = "sandbox.AccountTest")
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        ServerHost.point(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
        AppLocalData.getInstance().setFirstInstallApp(false);
        AccessToken.logout();
    }

    @After
    public void tearDown() {
        // The settings store outlives the test (the start-up tasks run once per process): leave it
        // as a fresh install has it for the tests after this one.
        SpUtils.getInstance().getSp().clear();
    }

    @Test
    public void registerLogInSeeTheNameAndLogOut() {
        Activity main = mineTab();
        click(main, R.id.item_account_safe);
        LoginActivity login = open(LoginActivity.class);

        click(login, R.id.tv_register);
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.edt_username, "ana@mail.example");
        click(register, R.id.btn_cdb_get_code);
        waitFor(() -> server.server().codeFor("ana@mail.example") != null);
        type(register, R.id.edt_auth_code, server.server().codeFor("ana@mail.example"));
        type(register, R.id.edt_pwd, "secret12");
        type(register, R.id.edt_pwd_confirm, "secret12");
        ((CheckBox) register.findViewById(R.id.cbx_ppua)).setChecked(true);
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        assertEquals(app.getString(R.string.public_registerSuccess), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_username, "ana@mail.example");
        type(login, R.id.edt_pwd, "secret12");
        ((CheckBox) login.findViewById(R.id.cbx_ppua)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertNotNull(AccessToken.getAccessToken());

        click(main, R.id.item_account_safe);
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        TextView name = safe.findViewById(R.id.il_account).findViewById(R.id.tv_right);
        assertEquals("ana@mail.example", name.getText().toString());
        click(safe, R.id.btn_logout);
        assertTrue(safe.isFinishing());
        assertNull(AccessToken.getAccessToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        signUp("ben@mail.example", "first123");
        Activity main = mineTab();
        click(main, R.id.item_account_safe);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forgot_pwd);
        ForgotPwdActivity forgot = open(ForgotPwdActivity.class);
        type(forgot, R.id.edt_username, "ben@mail.example");
        resetWithCode(forgot, "ben@mail.example", "second12");

        type(login, R.id.edt_username, "ben@mail.example");
        type(login, R.id.edt_pwd, "second12");
        ((CheckBox) login.findViewById(R.id.cbx_ppua)).setChecked(true);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertNotNull(AccessToken.getAccessToken());
    }

    @Test
    public void changePasswordFromAccountAndSecurity() throws Exception {
        signUp("cleo@mail.example", "first123");
        logIn("cleo@mail.example", "first123");
        mineTab().findViewById(R.id.item_account_safe).performClick();
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe, R.id.il_update_pwd);
        ForgotPwdActivity update = open(ForgotPwdActivity.class);
        EditText name = update.findViewById(R.id.edt_username);
        assertEquals("cleo@mail.example", name.getText().toString());
        assertFalse(name.isEnabled());
        resetWithCode(update, "cleo@mail.example", "second12");
        assertEquals(203, call("POST", "user/login", "{\"userName\":\"cleo@mail.example\",\"password\":\"first123\"}").get("code").getAsInt());
        assertEquals(200, call("POST", "user/login", "{\"userName\":\"cleo@mail.example\",\"password\":\"second12\"}").get("code").getAsInt());
    }

    @Test
    public void deleteTheAccount() throws Exception {
        signUp("dan@mail.example", "first123");
        logIn("dan@mail.example", "first123");
        mineTab().findViewById(R.id.item_account_safe).performClick();
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe, R.id.il_account_logout);
        AccountLogoutActivity logout = open(AccountLogoutActivity.class);
        assertEquals("dan@mail.example", ((TextView) logout.findViewById(R.id.tv_account_name)).getText().toString());
        click(logout, R.id.btn_confirm);
        AccountLogoutKnowsActivity knows = open(AccountLogoutKnowsActivity.class);
        click(knows, R.id.btn_confirm);
        assertEquals(app.getString(R.string.public_please_read_and_agree_first), ShadowToast.getTextOfLatestToast());
        ((CheckBox) knows.findViewById(R.id.cbx_agreeed)).setChecked(true);
        click(knows, R.id.btn_confirm);
        waitFor(knows::isFinishing);
        AccountLogoutSuccessActivity done = open(AccountLogoutSuccessActivity.class);
        assertTrue(((TextView) done.findViewById(R.id.tv_logout_hint)).getText().toString().contains("dan@mail.example"));
        assertEquals(202, call("POST", "user/login", "{\"userName\":\"dan@mail.example\",\"password\":\"first123\"}").get("code").getAsInt());

        click(done, R.id.btn_register);
        idle(500);
        assertTrue(safe.isFinishing());
        assertNull(AccessToken.getAccessToken());
    }

    @Test
    public void anExpiredTokenLogsOutAndOpensLogin() throws Exception {
        signUp("eve@mail.example", "first123");
        logIn("eve@mail.example", "first123");
        server.restart();
        ServerHost.point(server.baseUrl());
        Activity main = mineTab();
        click(main, R.id.item_update_data);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_token_fail),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        assertNull(AccessToken.getAccessToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The code login screen (no caller opens it) has only a title and an unwired code button. */
    @Test
    public void codeLoginScreenHasNothingWired() {
        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        CountDownButton button = codeLogin.findViewById(R.id.btn_cdb_get_code);
        String text = button.getText().toString();
        click(codeLogin, R.id.btn_cdb_get_code);
        idle(1500);
        assertTrue(button.isEnabled());
        assertEquals(text, button.getText().toString());
    }

    /** The app's own messages for empty or wrong fields and for the server's error codes. */
    @Test
    public void errorsShowTheAppsMessages() throws Exception {
        signUp("fay@mail.example", "first123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox agree = login.findViewById(R.id.cbx_ppua);
        assertToastAfterLogin(login, "", "first123", R.string.public_login_account_format_error);
        assertToastAfterLogin(login, "fay@mail.example", "", R.string.public_login_pwd_hint);
        type(login, R.id.edt_pwd, "first123");
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.login_please_agree)));
        agree.setChecked(true);
        assertToastAfterLogin(login, "fay@mail.example", "wrong123", R.string.server_error_code_203);
        assertToastAfterLogin(login, "nobody@mail.example", "first123", R.string.server_error_code_202);
        assertNull(AccessToken.getAccessToken());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_username, "fay@mail.example");
        click(register, R.id.btn_cdb_get_code);
        waitForToast(R.string.server_error_code_201);
        type(register, R.id.edt_username, "gus@mail.example");
        type(register, R.id.edt_auth_code, "000000");
        type(register, R.id.edt_pwd, "first123");
        type(register, R.id.edt_pwd_confirm, "other123");
        click(register, R.id.btn_register);
        assertEquals(app.getString(R.string.public_login_twice_pwd_not_same), ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_pwd_confirm, "first123");
        ((CheckBox) register.findViewById(R.id.cbx_ppua)).setChecked(true);
        click(register, R.id.btn_register);
        waitForToast(R.string.server_error_code_204);

        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.edt_username, "nobody@mail.example");
        click(forgot, R.id.btn_cdb_get_code);
        waitForToast(R.string.server_error_code_202);
        type(forgot, R.id.edt_auth_code, "123456");
        click(forgot, R.id.btn_next);
        waitForToast(R.string.server_error_code_204);

        server.server().stop();
        click(login, R.id.btn_login);
        waitForToast(R.string.login_net_unconnct);
        assertFalse(login.isFinishing());
    }

    private void assertToastAfterLogin(LoginActivity login, String name, String password, int message) {
        type(login, R.id.edt_username, name);
        type(login, R.id.edt_pwd, password);
        ShadowToast.reset();
        click(login, R.id.btn_login);
        waitForToast(message);
    }

    private void waitForToast(int message) {
        waitFor(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Gets a code, types it, goes on to the new password and confirms it. */
    private void resetWithCode(ForgotPwdActivity forgot, String userName, String password) {
        click(forgot, R.id.btn_cdb_get_code);
        waitFor(() -> server.server().codeFor(userName) != null);
        type(forgot, R.id.edt_auth_code, server.server().codeFor(userName));
        click(forgot, R.id.btn_next);
        waitFor(forgot::isFinishing);
        ResetPwdActivity reset = open(ResetPwdActivity.class);
        type(reset, R.id.edt_pwd, password);
        type(reset, R.id.edt_pwd_confirm, password);
        click(reset, R.id.btn_confirm);
        waitFor(reset::isFinishing);
        assertEquals(app.getString(R.string.public_resetSuccess), ShadowToast.getTextOfLatestToast());
    }

    private Activity mineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("pageType", 3)).setup().get();
        idle(1000);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** Registers a user on the server directly, with the code it printed. */
    private void signUp(String userName, String password) throws IOException {
        call("GET", "user/getCode?type=0&userName=" + userName, null);
        call("POST", "user/register", "{\"userName\":\"" + userName + "\",\"password\":\"" + password
                + "\",\"code\":\"" + server.server().codeFor(userName) + "\"}");
    }

    /** Logs in on the server and saves the token and account as the login screen does. */
    private void logIn(String userName, String password) throws IOException {
        JsonObject reply = call("POST", "user/login",
                "{\"userName\":\"" + userName + "\",\"password\":\"" + password + "\"}");
        AccessToken.saveAccessToken(new Gson().fromJson(reply.get("data"), Token.class));
        Account account = new Account();
        account.setUserName(userName);
        AccessToken.saveAccessAccount(account);
    }

    private JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(500);
        return activity;
    }

    /** Taps a view and lets the main thread run, as between a user's taps. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
