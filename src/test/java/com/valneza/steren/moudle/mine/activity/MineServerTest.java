package com.valneza.steren.moudle.mine.activity;

import static com.valneza.steren.host.ServerHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.db.preferences.base.SpUtils;
import com.valneza.steren.host.ServerHost;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.launch.activity.LauncherActivity;
import com.valneza.steren.network.bean.RankData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's pages served by the backend stand-in: protocol pages, rank and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        ServerHost.point(server.baseUrl());
    }

    @After
    public void tearDown() {
        // The settings store outlives the test (the start-up tasks run once per process): leave it
        // as a fresh install has it for the tests after this one.
        SpUtils.getInstance().getSp().clear();
        idle(0);
    }

    @Test
    public void protocolPagesOpenFromTheConsentAndTheTutorial() throws Exception {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle(5000);
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.length(), ClickableSpan.class);
        links[0].onClick(consent);
        assertPage(R.string.mine_about_userAgreement, "getUserAgreement", "User agreement");
        links[1].onClick(consent);
        assertPage(R.string.mine_about_privacyPolicy, "getPrivacyAgreement", "Privacy policy");
        launcher.destroy();

        click(mineTab(), R.id.item_tutorial);
        assertPage(R.string.mine_usingtutorial, "getUseTutorial", "How to use the app");
    }

    /** The page opened next has the title and loads the server's page, which the server serves. */
    private void assertPage(int title, String page, String heading) throws IOException {
        H5ProtocolActivity h5 = open(H5ProtocolActivity.class);
        assertEquals(app.getString(title), ((TextView) h5.findViewById(R.id.tv_text)).getText().toString());
        String url = shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/protocol/" + page + "?packageName=" + app.getPackageName() + "&language="));
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<h1>" + heading));
        }
    }

    @Test
    public void rankListsTheUploadedStepsLocalThenGlobal() throws Exception {
        upload(signUp("ana@mail.example", "Ana", "China"), 9000);
        upload(signUp("ben@mail.example", "Ben", "China"), 5000);
        upload(signUp("cleo@mail.example", "Cleo", "France"), 7000);
        signUp("dan@mail.example", "Dan", "China");

        click(mineTab(), R.id.item_rank);
        RankActivity rank = open(RankActivity.class);
        ListView list = rank.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertRow(list, 0, 1, "Ana", 9000);
        assertRow(list, 1, 2, "Ben", 5000);

        click(rank, R.id.tv_global_rank);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertRow(list, 1, 2, "Cleo", 7000);
        assertRow(list, 2, 3, "Ben", 5000);

        server.server().stop();
        click(rank, R.id.tv_local_rank);
        waitFor(() -> !rank.isFinishing() && list.getAdapter().getCount() == 0);
    }

    private static void assertRow(ListView list, int position, int place, String name, int steps) {
        RankData row = (RankData) list.getAdapter().getItem(position);
        assertEquals(place, row.getRank());
        assertEquals(name, row.getNickName());
        assertEquals(steps, (int) row.getSteps());
    }

    @Test
    public void feedbackIsSentWithItsTypeAndContact() {
        click(mineTab(), R.id.item_feedback);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        click(feedback, R.id.btn_commit);
        assertEquals(app.getString(R.string.public_tip_selectQuestionType), ShadowToast.getTextOfLatestToast());

        click(feedback, R.id.lin_question);
        Intent asked = shadowOf(feedback).getNextStartedActivityForResult().intent;
        SelectQuestionActivity select = Robolectric.buildActivity(SelectQuestionActivity.class, asked).setup().get();
        idle(500);
        RecyclerView groups = select.findViewById(R.id.recyclerView);
        RecyclerView device = groups.getChildAt(1).findViewById(R.id.rcy_question);
        String question = ((TextView) device.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        device.getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        shadowOf(feedback).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(question, ((TextView) feedback.findViewById(R.id.tv_select_question_content)).getText().toString());

        type(feedback, R.id.et_content, "Lost");
        click(feedback, R.id.btn_commit);
        assertEquals(app.getString(R.string.public_tip_contentLittle), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "The watch lost my steps");
        type(feedback, R.id.et_contact, "ana@mail");
        click(feedback, R.id.btn_commit);
        assertEquals(app.getString(R.string.mine_feedback_enterMail), ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.et_contact, "ana@mail.example");
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(console, true));
        try {
            click(feedback, R.id.btn_commit);
            waitFor(feedback::isFinishing);
        } finally {
            System.setOut(out);
        }
        String line = console.toString().split("\\[backend\\] feedback: ")[1].split("\n")[0];
        JsonObject sent = JsonParser.parseString(line).getAsJsonObject();
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals(question, sent.get("title").getAsString());
        assertEquals("The watch lost my steps", sent.get("content").getAsString());
        assertEquals("ana@mail.example", sent.get("contact").getAsString());
    }

    @Test
    public void feedbackStaysOpenWhenTheServerCantBeReached() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.lin_question);
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("content", "Other").putExtra("type", 2));
        type(feedback, R.id.et_content, "The watch lost my steps");
        type(feedback, R.id.et_contact, "ana@mail.example");
        server.server().stop();
        click(feedback, R.id.btn_commit);
        idle(3000);
        assertFalse(feedback.isFinishing());
    }

    private Activity mineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("pageType", 3)).setup().get();
        idle(1000);
        shadowOf(app).clearNextStartedActivities();
        return main;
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
        idle(0);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Registers a user with a nickname and country on the server and returns its token. */
    private String signUp(String userName, String nickName, String country) throws IOException {
        call("GET", "user/getCode?type=0&userName=" + userName, null, "");
        call("POST", "user/register", "{\"userName\":\"" + userName + "\",\"password\":\"first123\",\"code\":\""
                + server.server().codeFor(userName) + "\"}", "");
        String token = call("POST", "user/login", "{\"userName\":\"" + userName + "\",\"password\":\"first123\"}", "")
                .getAsJsonObject("data").get("token").getAsString();
        call("POST", "personinfo/update", "{\"nickName\":\"" + nickName + "\",\"country\":\"" + country + "\"}", token);
        return token;
    }

    /** Uploads one day of steps as the app's data upload does. */
    private void upload(String token, int steps) throws IOException {
        call("POST", "sync/update", "{\"stepData\":[{\"steps\":" + steps + ",\"timeStamp\":1765929600}]}", token);
    }

    private JsonObject call(String method, String path, String body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply;
        }
    }
}
