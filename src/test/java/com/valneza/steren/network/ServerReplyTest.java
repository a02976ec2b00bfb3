package com.valneza.steren.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valneza.steren.bean.account.Token;
import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.BloodPressureImpl;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.constant.ServerConstant;
import com.valneza.steren.network.parser.BloodPressureParser;
import com.valneza.steren.network.parser.ParserFactory;
import com.valneza.steren.network.parser.StepParser;
import com.valneza.steren.network.resp.RespSync;
import com.valneza.steren.network.service.SyncService;
import com.valneza.steren.network.service.UserService;
import com.valneza.steren.util.BuildVersionUtil;
import com.valneza.steren.util.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies of a server on this machine, read through the app's services, envelope and sync parser.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReplyTest {

    private HttpServer server;
    private final Map<String, String> replies = new HashMap<>();
    private final Map<String, String> requests = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, exchange.getRequestURI().getQuery() + "|" + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = replies.get(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        AppLocalData.getInstance().init(RuntimeEnvironment.getApplication());
        AppLocalData.getInstance().setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
        AppLocalData.getInstance().setAccessToken("{\"token\":\"t1\"}");
        ServerConstant.reBuildMode(BuildVersionUtil.BuildVersion.Mode.RELEASE);
        DbHelper.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void syncedStepsAreStoredFromTheReply() throws Exception {
        long today = TimeUtil.getTodayTimestamp();
        replies.put("/api/sync/get", "{\"code\":200,\"message\":\"ok\",\"data\":{\"stepData\":[{\"steps\":5000,"
                + "\"calories\":200,\"distance\":3.5,\"timeStamp\":" + today + ",\"details\":\"[1,2]\"}],"
                + "\"timeStamp\":{\"stepTimeStamp\":" + today + "}}}");

        BaseResponse<RespSync> reply = RequestManager.create(SyncService.class)
                .get(0, 0, 0, 0, 0, 0, 0, 0, 0).execute().body();

        assertEquals("stepTimeStamp=0&sleepTimeStamp=0&heartRateTimeStamp=0&bloodPressureTimeStamp=0"
                + "&bloodOxygenTimeStamp=0&bloodSugarTimeStamp=0&ecgTimeStamp=0&pressureTimeStamp=0"
                + "&temperatureTimeStamp=0|t1", requests.get("/api/sync/get"));
        assertTrue(reply.isSuccess());
        assertEquals(today, reply.getData().getTimeStamp().getStepTimeStamp());
        List<StepEntity> entities = ParserFactory.from(StepParser.class).convert(reply.getData().getStepData());
        // As SyncModel stores them: one record at a time.
        for (StepEntity entity : entities) {
            DbHelper.from(StepImpl.class).update(entity);
        }

        StepEntity stored = DbHelper.from(StepImpl.class).queryByTime(today);
        assertEquals(5000, stored.getSteps());
        assertEquals(200, stored.getCalories());
        assertEquals(3.5f, stored.getDistance(), 0f);
        assertEquals("[1,2]", stored.getDetails());

        // Without the setting the release server is used.
        AppLocalData.getInstance().setServerUrl("");
        assertEquals("https://api.example/api", ServerConstant.getBaseUrl());
    }

    @Test
    public void syncedBloodPressureReadingsAreStoredFromTheReply() throws Exception {
        long today = TimeUtil.getTodayTimestamp();
        // one record for the day, its readings "sbp-dbp-minute" in the details
        replies.put("/api/sync/get", "{\"code\":200,\"message\":\"ok\",\"data\":{\"bloodPressureData\":[{\"sbp\":120,"
                + "\"dbp\":80,\"timeStamp\":" + today + ",\"details\":\"120-80-510,130-85-600\"}]}}");

        BaseResponse<RespSync> reply = RequestManager.create(SyncService.class)
                .get(0, 0, 0, 0, 0, 0, 0, 0, 0).execute().body();
        List<BloodPressureEntity> entities = ParserFactory.from(BloodPressureParser.class)
                .convert(reply.getData().getBloodPressureData());
        // As SyncModel stores them: one record at a time.
        for (BloodPressureEntity entity : entities) {
            DbHelper.from(BloodPressureImpl.class).update(entity);
        }

        List<BloodPressureEntity> stored = DbHelper.from(BloodPressureImpl.class).queryByTime(today, today + 86399);
        assertEquals(2, stored.size());
        assertEquals(today + 600 * 60, stored.get(0).getTimeStamp());
        assertEquals(130, stored.get(0).getSbp());
        assertEquals(85, stored.get(0).getDbp());
        assertEquals(today + 510 * 60, stored.get(1).getTimeStamp());
        assertEquals(120, stored.get(1).getSbp());
        assertEquals(80, stored.get(1).getDbp());
    }

    @Test
    public void errorRepliesCarryTheirCode() throws Exception {
        UserService service = RequestManager.create(UserService.class);

        replies.put("/api/user/login", "{\"code\":200,\"message\":\"ok\",\"data\":{\"token\":\"t2\"}}");
        BaseResponse<Token> ok = service.login(RequestManager.createRequestBody("{}")).execute().body();
        assertTrue(ok.isSuccess());
        assertEquals("t2", ok.getData().getToken());

        replies.put("/api/user/login", "{\"code\":203,\"message\":\"wrong password\"}");
        BaseResponse<Token> error = service.login(RequestManager.createRequestBody("{}")).execute().body();
        assertFalse(error.isSuccess());
        assertEquals(203, error.getCode());
        assertEquals("wrong password", error.getMessage());
        assertNull(error.getData());

        replies.put("/api/user/login", "{\"code\":-1,\"message\":\"token expired\"}");
        BaseResponse<Token> expired = service.login(RequestManager.createRequestBody("{}")).execute().body();
        assertFalse(expired.isSuccess());
        assertEquals(-1, expired.getCode());
    }
}
