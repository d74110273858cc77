// Stand-in for the Flutter engine's FlutterActivity, a host that no registry here serves: a plain
// Activity, so that the Flutter entry screens compile and start. It shows no Flutter UI.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
