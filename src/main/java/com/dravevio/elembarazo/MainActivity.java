/*
 * Android activity that shows Flutter content, keeping all of FlutterActivity's behavior
 * unchanged.
 */
package com.dravevio.elembarazo;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
