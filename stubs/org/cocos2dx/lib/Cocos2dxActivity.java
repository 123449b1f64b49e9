// Stand-in for the cocos2d-x engine's activity: it only puts up the FrameLayout that the game's
// views go in; no native library, no GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	protected FrameLayout mainLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainLayout = new FrameLayout(this);
		setContentView(mainLayout);
	}
}
