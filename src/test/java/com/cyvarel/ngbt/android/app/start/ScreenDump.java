/*
 * Collects the texts an activity's window shows and saves them, with a picture of the window, to
 * files. texts() starts collect() at the decor view, which walks the tree depth-first in child
 * order. write() puts a "# <activity class>" line above those texts, writes them to name.txt in
 * UTF-8, then draws the root view into an ARGB bitmap and saves it as name.png.
 */
package com.cyvarel.ngbt.android.app.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Writes what an activity's window shows: its texts (one a line) and a PNG of it. */
public final class ScreenDump {
  private ScreenDump() {}

  public static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  public static void write(Activity activity, File dir, String name) throws IOException {
    // If the directory can't be made, the following Files.write throws IOException.
    dir.mkdirs();
    List<String> lines = new ArrayList<>();
    lines.add("# " + activity.getClass().getName());
    lines.addAll(texts(activity));
    Files.write(new File(dir, name + ".txt").toPath(), lines, StandardCharsets.UTF_8);
    View root = activity.getWindow().getDecorView().getRootView();
    // Clamped to at least 1 because Bitmap.createBitmap rejects a zero width or height, which a
    // view that hasn't been laid out reports.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void collect(View view, List<String> texts) {
    // isShown is false when this view or any ancestor is not visible, so one hidden group drops
    // its whole subtree.
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      // An empty text falls back to the hint, so an empty field is listed by its hint; when both
      // are empty nothing is added.
      CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
      if (text != null && text.length() > 0) {
        texts.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }
}
