/*
 * Tests rules of the common library classes without any screens. The xUtils requests go to the
 * server through ParamsJSONBuilder, and each test waits on a Got callback until onFinished; this
 * checks Result parsing and that only a code 802 answer posts the logout notification. The
 * ObserverTools test covers duplicate observers, replacing a name's observers, calls with no
 * argument, and an observer that removes its own name. The User test checks which fields exit
 * clears and which it keeps.
 */
package com.prinorex.jdistribution.common;

import com.google.gson.Gson;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.account.entity.UserData;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.AppUtils;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the common classes hold: Result parsing in BaseEntity, ObserverTools dispatch, the User store. */
@RunWith(RobolectricTestRunner.class)
public class CommonRulesTest extends AppTest {

    /** Collects one xUtils answer; its type argument is what xUtils parses the reply into. */
    private abstract static class Got<T> implements Callback.CommonCallback<T> {
        /**
         * result stays null unless onSuccess ran before onFinished.
         */
        T result;
        boolean done;

        public void onSuccess(T t) {
            result = t;
        }

        public void onError(Throwable ex, boolean isOnCallback) {
            // An error answer turns into an AssertionError instead of a quietly null result.
            throw new AssertionError(ex);
        }

        public void onCancelled(CancelledException cex) {
        }

        public void onFinished() {
            // post waits on this flag, so onFinished must run for every request.
            done = true;
        }
    }

    /**
     * Sends a JSON body with a single key and value and waits until the callback finishes. The
     * answer's parsed type comes from the anonymous Got subclass passed in.
     */
    private static <T> T post(String url, String key, String value, Got<T> got) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(url);
        builder.addBodyParameterJSON(key, value);
        x.http().post(builder, got);
        waitFor(() -> got.done);
        return got.result;
    }

    @Test
    public void resultParsingAndExpiredSession() {
        List<Object> logout = new ArrayList<>();
        // Every logout notification's object is recorded, so the test can tell which reply posted
        // one.
        ObserverTools.getInstance().addObserver(APIPublic.APPLICATION_LOGINOUT_FLAG, (a, o) -> logout.add(o));
        Result<List<CarInfo>> cars = post(APIPublic.CARTYPE_LIST, "k", "v", new Got<Result<List<CarInfo>>>() {
        });
        assertTrue(cars.isSuccess());
        assertEquals("小面包车", cars.getData().get(0).getCarTypeName());

        // The raw Got<Result> still parses the code and message.
        Result<?> wrong = post(APIPublic.LOGIN, "loginName", "nobody", new Got<Result>() {
        });
        assertFalse(wrong.isSuccess());
        assertEquals("用户名或密码错误", wrong.getMessage());
        // A failed login gives an unsuccessful Result but no logout notification.
        assertTrue(logout.isEmpty());

        Result<?> expired = post(APIPrivate.QUERYCOLLECTDRIVER, "fctId", "1", new Got<Result>() {
        });
        // A private endpoint answered with code 802 posts exactly one logout notification,
        // carrying the message. The observer is then removed so it does not leak into other tests.
        assertEquals("802", expired.getCode());
        assertFalse(expired.isSuccess());
        assertEquals(List.of("登录已失效，请重新登录"), logout);
        ObserverTools.getInstance().removeObserver(APIPublic.APPLICATION_LOGINOUT_FLAG);
    }

    @Test
    public void observerDispatch() {
        ObserverTools tools = ObserverTools.getInstance();
        List<String> calls = new ArrayList<>();
        ObserverCallBack a = (n, o) -> calls.add("a " + o), b = (n, o) -> calls.add("b " + o);
        tools.addObserver("X", a);
        // a is added twice but called once per post, so adding an observer again under the same
        // name has no effect.
        tools.addObserver("X", a);
        tools.addObserver("X", b);
        tools.postNotification("X", 1);
        assertEquals(List.of("a 1", "b 1"), calls);
        // addOneObserver replaces X's observers with b: the post without an argument reaches only
        // b, with null.
        tools.addOneObserver("X", b);
        tools.postNotification("X");
        assertEquals(List.of("a 1", "b 1", "b null"), calls);
        // The remover is added after b and runs after it. So post 2 still reaches b, and posts 3
        // and 4 reach nobody.
        tools.addObserver("X", (n, o) -> tools.removeObserver("X"));
        tools.postNotification("X", 2);
        tools.postNotification("X", 3);
        tools.postNotification("Y", 4);
        assertEquals(List.of("a 1", "b 1", "b null", "b 2"), calls);
    }

    @Test
    public void userStore() {
        // exit clears the user info and token, so the test starts from a logged-out state.
        User user = User.getUser();
        user.exit();
        assertNull(user.getUserInfo());
        assertNull(user.getToken());
        UserData data = new Gson().fromJson("{\"token\":\"tk1\",\"userId\":\"U1\",\"friName\":\"测试商家\"}", UserData.class);
        user.saveUserInfo(data);
        user.saveLoginStatus(true);
        // The login name is saved trimmed, and the password loses its trailing space.
        user.saveLoginName(" 13900000001 ");
        user.setUserPass("pass123 ");
        assertEquals("测试商家", user.getUserInfo().getFriName());
        assertEquals("tk1", user.getToken());
        assertEquals("tk1", AppUtils.getUserToken());
        assertEquals("13900000001", user.getLoginName());
        user.exit();
        assertNull(user.getUserInfo());
        // After exit the token reads as an empty string, but the login name and password are kept.
        assertEquals("", AppUtils.getUserToken());
        assertFalse(user.isLogin());
        assertEquals("13900000001", user.getLoginName());
        assertEquals("pass123", user.getUserPass());
    }
}
