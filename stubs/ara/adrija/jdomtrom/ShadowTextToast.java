/*
 * Stand-in for the device's text toast, not part of the game. On Android a text toast of an app
 * that targets SDK 29 or lower has a view holding its text, which every toast of the game reads
 * through Toast.getView(); Robolectric's ShadowToast gives none. This shadow, listed under
 * shadows= in robolectric.properties, adds that view and keeps ShadowToast's text tracking.
 */
package ara.adrija.jdomtrom;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.BLACK);
		toast.setView(view);
		return toast;
	}
}
