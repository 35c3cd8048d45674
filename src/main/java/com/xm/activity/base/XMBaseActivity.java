package com.xm.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Description:XM基类Activity, 主要抽象成员是{@link XMBasePresenter}和{@link XMBaseActivity#getPresenter()}.
 * The screen's device comes in the "devId" extra and is handed on to the screens it opens.
 */
public abstract class XMBaseActivity<T extends XMBasePresenter> extends AppCompatActivity {

    // P层
    protected T presenter;

    public abstract T getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
        presenter.setDevId(getIntent().getStringExtra("devId"));
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void turnToActivity(Class activity) {
        Intent i = new Intent(this, activity);
        i.putExtra("devId", presenter.getDevId());
        startActivity(i);
    }
}
