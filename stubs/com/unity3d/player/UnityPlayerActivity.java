// Stand-in for the Unity player (not served by any registry): the game's activity base class.
// Unity is not rebuilt here; the host activity is a plain Activity and nothing more.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
