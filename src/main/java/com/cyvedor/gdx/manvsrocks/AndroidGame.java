/*
 * Hosts the game inside an Android activity and lets game code drive the platform through
 * IActivityRequestHandler. Each request method only posts a message code to a Handler. The Handler
 * then does the UI work on the thread that created it: it hides, shows or moves the ad banner,
 * shows a toast, or opens a store page. onCreate builds a RelativeLayout with the game view
 * underneath and the banner over it, and the handler cases expect adView to exist.
 */
package com.cyvedor.gdx.manvsrocks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AndroidGame extends AndroidApplication implements IActivityRequestHandler {

	/**
	 * Message codes carried in Message.what; they must stay distinct because handleMessage
	 * switches on them.
	 */
	private final int HIDE_ADS = 0;
	private final int SHOW_ADS = 1;
	private final int TOTOP = 2;
	private final int TOBOTTOM = 3;
	private final int TOAST = 4;
	private final int MARKET = 5;
	private final int MORE = 6;

	private AdView adView;
	Toast toast;
	String toastMsg;
	Intent intent;

	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper and applies
	 * view changes there rather than on the game's render thread.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_ADS:
				adView.setVisibility(View.GONE);
				break;
			case SHOW_ADS:
				adView.setVisibility(View.VISIBLE);
				break;
			case TOBOTTOM:
				RelativeLayout.LayoutParams adParams2 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				adParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adView.setLayoutParams(adParams2);
				break;
			case TOTOP:
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adView.setLayoutParams(adParams);
				break;
			// toastMsg is read when the message is handled, not when it was posted, so two quick
			// showToast calls both show the later text; one Toast is reused so new text replaces
			// the old.
			case TOAST:
				if (toast != null) {
					toast.setText(toastMsg);
				} else {
					toast = Toast.makeText(getApplicationContext(), toastMsg,
							Toast.LENGTH_SHORT);
				}
				// The offset is measured down from the top: on a 480 px tall screen the toast sits
				// 96 px below the top edge.
				toast.setGravity(Gravity.TOP, 0, (int) (Gdx.graphics
						.getHeight() * 0.20));
				toast.show();
				break;
			case MARKET:
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.cyvedor.gdx.manvsrocks"));
				startActivity(intent);
				break;
			case MORE:
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
				startActivity(intent);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);

		// Window features have to be requested before setContentView, which runs last here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		View gameView = initializeForView(new Game(this), false);

		// Création de la pubs
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// Lancement d'une demande générale
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// The game view is added first so the banner, added after it, draws over it.
		layout.addView(gameView);

		// Ajout de la pub à la vue
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, adParams);
		// This goes through the Handler like every other request, so the banner is only hidden
		// once the message loop runs after onCreate.
		showAds(false);
		setContentView(layout);
	}

	@Override
	public void showAds(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	@Override
	public void showToast(String message) {
		toastMsg = message;
		handler.sendEmptyMessage(TOAST);
	}

	@Override
	public void moveAds(int pos) {
		// 1 moves the banner to the top and 2 to the bottom; any other value is ignored.
		if (pos == 1) {
			handler.sendEmptyMessage(TOTOP);
		} else if (pos == 2) {
			handler.sendEmptyMessage(TOBOTTOM);
		}

	}

	@Override
	public void goMore() {
		handler.sendEmptyMessage(MORE);

	}

	@Override
	public void goMarket() {
		handler.sendEmptyMessage(MARKET);
	}
}
