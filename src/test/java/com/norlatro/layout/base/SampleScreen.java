/*
 * Builds its layout in code and gives each title-bar view the resource id of its name, so that a
 * name lookup such as ReflectResource.getWidgetView finds it. It also adds a FrameLayout container
 * where show attaches a stack. Page records visibility and permission calls, and OtherPage differs
 * from it only by class, which is what the stack's spacer rule compares.
 */
package com.norlatro.layout.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatro.layout.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An SDK screen as the SDK's own would be: a title bar, an EmptyLayout and a container for
 * fragments; with the pages of a paged stack. Shared by the base screens' example and tests.
 */
public class SampleScreen extends BaseActivity {
	/**
	 * Set in code, not taken from resources; show attaches stacks to the container by this id.
	 */
	public static final int CONTAINER_ID = 0x00ff0001;

	/**
	 * Records initPreData and initActivity as the base activity calls them.
	 */
	public final List<String> events = new ArrayList<>();

	@Override
	public View getContentView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(named(new ImageView(this), "mixsdk_img_back"));
		root.addView(named(new ImageView(this), "mixsdk_tv_back_all"));
		root.addView(named(new TextView(this), "mixsdk_tv_title"));
		root.addView(named(new TextView(this), "mixsdk_tv_right"));
		root.addView(named(new ImageView(this), "mixsdk_img_right"));
		root.addView(named(new EmptyLayout(this), "mixsdk_empty_layout"));
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER_ID);
		root.addView(container, new LinearLayout.LayoutParams(400, 600));
		return root;
	}

	private View named(View view, String name) {
		// getIdentifier gives 0 when the app declares no id of that name, so such a view ends up
		// with id 0.
		view.setId(getResources().getIdentifier(name, "id", getPackageName()));
		// Every named view starts hidden, and the screen's own calls decide which ones show.
		view.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void initPreData() {
		events.add("initPreData");
	}

	@Override
	public void initActivity() {
		events.add("initActivity");
	}

	/** Shows the stack in this screen's container. */
	public void show(Fragment stack) {
		// commitNow attaches the stack at once, so callers can read its pages as soon as show
		// returns.
		getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, stack).commitNow();
	}

	/** A paged stack, as the SDK's screens subclass it. */
	public static class Stack extends BaseViewPagerFragment {
	}

	/** A page of the stack: records what reaches it. */
	public static class Page extends BaseFragment {
		public final List<String> events = new ArrayList<>();

		@Override
		public View getContentView() {
			TextView text = new TextView(getActivity());
			text.setText(getClass().getSimpleName());
			return text;
		}

		@Override
		public void onFragmentVisible() {
			events.add("visible");
		}

		@Override
		public void onFragmentInvisible() {
			events.add("invisible");
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			events.add("permission " + requestCode);
		}
	}

	/** A page of another class. */
	public static class OtherPage extends Page {
	}
}
