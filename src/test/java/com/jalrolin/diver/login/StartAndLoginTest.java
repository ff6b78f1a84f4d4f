package com.jalrolin.diver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.login.activity.SplashActivity;

import org.junit.Test;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void launcherShowsSplashThenOpensLogin() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        open(SplashActivity.class, launch);
        LoginActivity login = opened(LoginActivity.class);
        assertTrue(texts(login), texts(login).contains("登录"));
    }

    @Test
    public void approvedDriverLogsInToMain() {
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        assertTrue(texts(main), texts(main).contains("首页"));
    }
}
