/*
 * Lays out a three-panel sliding screen: a fixed-width left view at the left edge, a fixed-width
 * right view pinned to the right edge, and a full-size SlidingView wrapping the centre content on
 * top of them. Callers must set both align widths before addViews, because the widths are read
 * when the side views' LayoutParams are built. showLeftView and showRightView keep separate open
 * flags and hide the opposite side view while one side is open.
 */
package com.android.smartkey.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout{

	private  SlidingView mSlidingView;  //中间可移动View
	/**
	 * Stays 0 until setLeftAlignScreenWidth is called, which would give the left view a zero
	 * width.
	 */
	private  int alignLeftWidth;//左边视图宽度
	private  int alignRightWidth;//右边视图宽度
	
    private View mMenuView, mDetailView;
    private boolean showLeft = false;//是否展开左视图
    private boolean showRight = false;//是否展开右视图

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlidingMenu(Context context) {
        super(context);
    }

    /**
     * 设置左、中、右三个视图
     */
    public void addViews(View behind, View above, View behind2) {
    	// setCenterView passes mMenuView and mDetailView on, so both side views must be set first;
    	// being added last, the centre child is drawn above them.
    	setLeftView(behind);
    	setRightView(behind2);
    	setCenterView(above); 
    }

    public void setLeftAlignScreenWidth(int w){
    	alignLeftWidth = w;
    }
    
    public void setRightAlignScreenWidth(int w){
    	alignRightWidth = w;
    }

    /**
     * Set the leftView which lie behind the canvas.
     */
    public void setLeftView(View v) {
        LayoutParams behindParams = new LayoutParams(alignLeftWidth,
                LayoutParams.FILL_PARENT);
        addView(v, behindParams);
        mMenuView = v;
    }
    
    public void setRightView(View v) {
        LayoutParams behindParams = new LayoutParams(alignRightWidth,
                LayoutParams.FILL_PARENT);
        behindParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(v, behindParams);
        mDetailView = v;
    }

    /**
     * Set the centerView above the canvas.
     * @param v
     */
    public void setCenterView(View v) {
        LayoutParams aboveParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mSlidingView = new SlidingView(getContext());
        addView(mSlidingView, aboveParams);
        mSlidingView.setView(v);
        mSlidingView.invalidate();
        
        //设置各视图
        mSlidingView.setMenuView(mMenuView);
        mSlidingView.setDetailView(mDetailView);
    }

    /**
     * 左菜单按钮展开或消失
     *  @return 是否展开
     */
    public boolean showLeftView() {
    	// Example: the first call finds showLeft false, hides the right view, sets the flag and
    	// returns true; a second call shows the right view again and returns false. The right view
    	// is hidden so it cannot appear behind the open left panel.
    	if(showLeft == true){//隐藏左视图
    		this.mDetailView.setVisibility(View.VISIBLE);//显示右
    		showLeft = false;
    	}else{//显示左视图
    		this.mDetailView.setVisibility(View.GONE);//隐藏右
    		showLeft = true;
    	}
    	
        mSlidingView.showLeftView();
        
        return showLeft;
    }
    
    public boolean showRightView() {
    	
    	// This mirrors showLeftView with the roles swapped: opening the right side hides the left
    	// view, and closing it makes the left view visible again.
    	if(showRight == true){//隐藏右视图
    		this.mMenuView.setVisibility(View.VISIBLE);//显示左
    		showRight = false;
    	}else{//显示右视图
    		this.mMenuView.setVisibility(View.GONE);//隐藏左
    		showRight = true;
    	}
        mSlidingView.showRightView();
        return showRight;
    }
}
