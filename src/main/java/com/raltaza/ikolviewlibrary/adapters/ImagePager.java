/*
 * PagerAdapter with two modes. In data mode, each page loads the object's first photo, or else its
 * own link. Tapping a page opens NewsDetailActivity with that object. In simple mode, pages show a
 * fixed array of drawable ids. Auto-advance uses a java.util.Timer whose task posts a Runnable to
 * a Handler, so page changes run on the handler's thread. The four-argument setTimer shares
 * currentPage, nextPage and NUM_PAGES with the page-change listener, so manual swipes steer the
 * next tick. stopTimer tears that timer down.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.NewsDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImagePager extends PagerAdapter {
    Context context;
    List<IKOLDataObject> objects;
    LayoutInflater inflater;
    Intent intent;
    int[] imgArr;

    public ImagePager(Context context, List<IKOLDataObject> objects) {
        this.context=context;
        this.objects=objects;
        inflater = LayoutInflater.from(context);

        if (!IKOLWindowManager.isInitialised())
            IKOLWindowManager.initialise(context);

        // A single Intent is reused for every click; each click overwrites its extras before
        // starting the activity.
        intent=new Intent(context, NewsDetailActivity.class);


    }

    public ImagePager(Context context, int[] imgArr) {
        this.context=context;
        this.imgArr=imgArr;
        inflater = LayoutInflater.from(context);

        if (!IKOLWindowManager.isInitialised())
            IKOLWindowManager.initialise(context);
        // Switches getCount and instantiateItem to use imgArr instead of objects.
        simpleImagePager=true;

    }
    public Timer swipeTimer;
    TimerTask timerTask;
    /**
     * Created when the adapter is built, so the constructing thread must have a Looper; posted
     * updates run there.
     */
    final Handler handler = new Handler();
    public boolean timerworking=false;
     public int currentPage=0;
    public int nextPage =0;
    /**
     * Zero until the four-argument setTimer runs; onPageSelected divides by it, so that setTimer
     * must come first.
     */
    int NUM_PAGES;
   Runnable Update;
    boolean simpleImagePager =false;
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View)o;
    }
    /**
     * Expects a timer started by the four-argument setTimer, since it dereferences both swipeTimer
     * and timerTask. Removing callbacks with a null token drops every pending post on this
     * handler.
     */
    public void stopTimer(){
        swipeTimer.cancel();
        timerworking=false;
        clearTimer();
        swipeTimer=null;
        timerTask.cancel();
        timerTask=null;
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(null);
    }

    public void clearTimer(){
        swipeTimer.purge();
    }

    /**
     * Example: numPages 5 and curPage 7 give currentPage 2 and nextPage 2. The first tick, after
     * one second, shows page 2, then sets nextPage to 3. numPages 0 sets NUM_PAGES to 1, so the
     * modulo stays defined.
     */
    public void setTimer(final ViewPager myPager, final int time, final int numPages, int curPage) {
        timerworking=true;
        if(numPages!=0)
        {
            currentPage =curPage%numPages;
            NUM_PAGES=numPages;

        }
        else
        {
            currentPage =0;
            NUM_PAGES=1;
        }
        nextPage =currentPage;
        class IKOLRunnable implements Runnable {
            boolean stopIKOLRunnable = false;
            public void run() {
                if(!stopIKOLRunnable) {
                    currentPage =nextPage;
                    myPager.setCurrentItem(currentPage, true);
                    // Reads back the page the pager actually shows, so nextPage follows from it.
                    currentPage =myPager.getCurrentItem()%NUM_PAGES;
                    nextPage =(currentPage+1)%NUM_PAGES;
                }
            }
            private void stopIKOLRunnable() {
                stopIKOLRunnable = true;
            }
        };
        final IKOLRunnable Update = new IKOLRunnable();

        swipeTimer = new Timer();
        timerTask=new TimerTask() {
            @Override
            public void run() {
                // Once timerworking is false, nothing more is posted, and the runnable is flagged
                // so a post already queued does nothing.
                if(timerworking) {
                    handler.post(Update);
                }
                else {
                    Update.stopIKOLRunnable();
                }
            }
        };
        // First run after 1000 ms, then every time seconds.
        swipeTimer.schedule(timerTask, 1000, time*1000);
    }




    /**
     * Uses its own counters inside the runnable, so manual swipes don't change its order. It
     * relies on objects being non-empty, because its size is the modulo divisor. It doesn't set
     * timerTask.
     */
    public void setTimer(final ViewPager myPager, final int time) {
        final int size =objects.size();
        timerworking=true;
        Update = new Runnable() {
            int currentPage = 0;
            int NUM_PAGES = size;

            public void run() {
                if(timerworking) {
                    myPager.setCurrentItem(currentPage, true);
                    currentPage = (currentPage + 1) % NUM_PAGES;
                }
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, time*1000);
    }


    public void setOnPageChangeListener(ViewPager myPager){
        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

                // After a swipe to page 3, the next tick stays on page 3, and the one after moves
                // to 4.
                nextPage =position%NUM_PAGES;
            }

            // Called when the scroll state changes: SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getCount() {
        // The count comes from whichever source matches the mode; a null source gives zero.
        int a=0;
        if(!simpleImagePager) {
            a = objects!=null?objects.size():0;
        }
        else // this is a simple image viewer, with fixed images
        {
            a = imgArr!=null?imgArr.length :0;
        }
        return a;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        ImageView imgView = new ImageView(context);
        imgView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        if(simpleImagePager){

            if(imgArr!=null) {
                Picasso.with(context).load(imgArr[position]).placeholder(R.drawable.campaign_placeholder).fit().centerCrop().into(imgView);
            } else              Picasso.with(context).load(R.drawable.campaign_placeholder).placeholder(R.drawable.campaign_placeholder).fit().centerCrop().into(imgView);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
                // Passes 23 as the second argument; the photo's getLink is loaded, or the object's
                // own link when no photo is found.
                List<IKOLPhoto>  iKOLPhoto =SmartSyncDataBaseHelper.getInstance(context).getPhotosByParentId(objects.get(position).getId(),23);
            if(!iKOLPhoto.isEmpty()) {
                IKOLPhoto iPhoto = iKOLPhoto.get(0);
                Picasso.with(context).load(iPhoto.getLink()).placeholder(R.drawable.campaign_placeholder).fit().centerCrop().into(imgView);
            } else              Picasso.with(context).load(objects.get(position).getLink()).placeholder(R.drawable.campaign_placeholder).fit().centerCrop().into(imgView);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                        // Passing data to detailactivity
                    intent.putExtra("IKOLDATAOBJECT", objects.get(position));
                    // The same value as the photo lookup argument above.
                    intent.putExtra("MODULE",23);
                    context.startActivity(intent);
               }
               });
        }
        ((ViewPager) container).addView(imgView, 0);
        // The view itself is the page key; isViewFromObject matches it by identity, and
        // destroyItem removes it.
        return imgView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }


}
