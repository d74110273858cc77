/*
 * Android entry activity that inherits all Flutter hosting behavior unchanged from
 * FlutterActivity.
 */
package com.example.elembarazo;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {}
