/*
 * Hosts four tab fragments in the main_zbj container and switches among them from the bottom
 * RadioGroup. Each fragment is tagged with its class name, added on first selection, and after
 * that only hidden and shown, so the same instance is reused. init selects the first tab. Integer
 * events from the default EventBus select other tabs by clicking the matching radio button.
 */
package com.velroria.stockpicker.Ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.velroria.stockpicker.Entity.RefreshEntity;
import com.velroria.stockpicker.Fragments.HomepageFragment;
import com.velroria.stockpicker.Fragments.MineFragment;
import com.velroria.stockpicker.Fragments.ModleFragment;
import com.velroria.stockpicker.Fragments.SelectFragment;
import com.velroria.stockpicker.R;
import com.lzy.okgo.OkGo;
import com.qf.wrglibrary.base.BaseActivity;
import com.qf.wrglibrary.util.Network;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面，通过底部RadioGroup切换四个Fragment
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.main_rg)
    RadioGroup main_rg;
    /**
     * Cached in init; onCheckedChanged uses it to begin transactions and find fragments by tag, so
     * init must run before any tab change.
     */
    private FragmentManager supportFragmentManager;
    //当前显示的Fragment
    private Fragment showFragment;


    @Override
    protected int getContentId() {
        //获取main页面
        return R.layout.activity_main;
    }


    @Override
    protected void init() {

        // A missing connection only shows a toast; setup continues either way.
        boolean networkAvailable = Network.isNetworkAvailable(this);

        if (networkAvailable==false){
            Toast.makeText(this,"当前没有网络，请连接网络。",Toast.LENGTH_LONG).show();
        }
        //注册EventBus为注册订阅者
        EventBus.getDefault().register(this);

        // The listener must be set before the click on the first child below, because that click
        // is what triggers onCheckedChanged to add the home fragment.
        supportFragmentManager = getSupportFragmentManager();
        //设置切换监听
        main_rg.setOnCheckedChangeListener(this);


        //默认选中第0个
        main_rg.getChildAt(0).performClick();

    }

    //参数radioGoup为main_rg;checkedId为点击的view的id
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        //开启对Fragment的一组操作,主要用来替换Fragment的显示
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();


        //开启几个新的局部变量来装不同的fragment
        Fragment homeFragment = null;
        // Each case uses just one of these locals; they start as null on every call, and the
        // lasting reference is kept in showFragment.
        Fragment modleFragment = null;
        Fragment selectFragment = null;
        Fragment mineFragment = null;


        //点击的是那一个view,就显示那一个view
        switch (checkedId) {
            //点击主页,显示首页
            case R.id.main_rb_shouye:

                // showFragment is null only on the first selection. Otherwise the visible fragment
                // is hidden before the chosen one is shown or added, so at most one is visible at
                // a time.
                if (showFragment != null) {
                    fragmentTransaction.hide(showFragment);
                }

                //通过tag找到需要的fragment
                homeFragment = supportFragmentManager.findFragmentByTag(HomepageFragment.class.getName());
                //第一次为空，则新建
                if (homeFragment != null) {
                    fragmentTransaction.show(homeFragment);
                } else {

                    //这个值为null，所以就要放进入去
                    homeFragment = new HomepageFragment();
                    // The class name is the tag, so the next selection finds this same instance
                    // with findFragmentByTag instead of creating a second one.
                    fragmentTransaction.add(R.id.main_zbj, homeFragment, HomepageFragment.class.getName());
                }
                showFragment = homeFragment;
                break;


        //第二个点击事件
            case R.id.main_rb_modle:
                if (showFragment!=null){
                    fragmentTransaction.hide(showFragment);
                }

                modleFragment = supportFragmentManager.findFragmentByTag(ModleFragment.class.getName());

                if (modleFragment!=null){

                    fragmentTransaction.show(modleFragment);
                }else {
                   modleFragment = new ModleFragment();
                    fragmentTransaction.add(R.id.main_zbj,modleFragment,ModleFragment.class.getName());


                }

                showFragment=modleFragment;


                break;
            // Only this tab posts an event, a RefreshEntity("refresh", 0) sent before the
            // transaction, so a SelectFragment created in this call is not yet committed when the
            // event goes out.
            case R.id.main_rb_select:

                //点击我的自选进行刷新操作
                EventBus.getDefault().post(new RefreshEntity("refresh",0));


                if (showFragment!=null){
                    fragmentTransaction.hide(showFragment);
                }

                //findFragmentByTag()这个方法：返回给定tag的Fragment;
                selectFragment = supportFragmentManager.findFragmentByTag(SelectFragment.class.getName());

                if (selectFragment!=null){
                    fragmentTransaction.show(selectFragment);
                }else {
                    selectFragment = new SelectFragment();
                    //在fragmentTransaction中添加fragment
                    fragmentTransaction.add(R.id.main_zbj,selectFragment,SelectFragment.class.getName());

                }

                showFragment=selectFragment;
                break;
            case R.id.main_rb_mine:
                if (showFragment!=null){
                    fragmentTransaction.hide(showFragment);
                }

                //查询当前的fragment
                mineFragment = supportFragmentManager.findFragmentByTag(MineFragment.class.getName());

                if (mineFragment!=null){
                    fragmentTransaction.show(mineFragment);
                }else {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.main_zbj, mineFragment, MineFragment.class.getName());
                }

                showFragment=mineFragment;

                break;
        }

        // A single commit schedules all the hides, shows and adds of one selection, and they are
        // applied together.
        fragmentTransaction.commit();
    }

    /**
     * Called on the main thread for each Integer posted on the default EventBus. Code 1 selects
     * the third child, 3 the second, 4 the fourth and 5 the first, and any other value is ignored.
     * Clicking a radio button that is already checked does not change the check, so
     * onCheckedChanged does not run again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Integer requestcode) {
        switch (requestcode){
            case 1://切换到第三个标签
                main_rg.getChildAt(2).performClick();
                break;

            case 3://切换到第二个标签
                main_rg.getChildAt(1).performClick();

                break;
            case 4://切换到第四个标签

                main_rg.getChildAt(3).performClick();


                break;

            case 5://切换到第一个标签
                main_rg.getChildAt(0).performClick();
                break;

        }
    }


    @Override
    public boolean isOpenStatus() {
        // Returns true for BaseActivity's isOpenStatus hook, the opposite of LoginActivity.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering events to this
        // activity; cancelTag(this) then cancels OkGo requests tagged with it.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
