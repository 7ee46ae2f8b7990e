/*
 * Small working replacement for the outside resource loader: finds the app's own views, layouts
 * and drawables by resource name. See README.md, "Stand-ins".
 */
package com.pudding.resloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class ReflectResource {
    private final Context context;

    private ReflectResource(Context context) {
        this.context = context;
    }

    public static ReflectResource getInstance(Context context) {
        return new ReflectResource(context);
    }

    private int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The view with the id of that name inside root, or null. */
    public View getWidgetView(View root, String name) {
        int id = getId(name, "id");
        return id == 0 ? null : root.findViewById(id);
    }

    /** The layout of that name, inflated without a parent, or null. */
    public View getLayoutView(String name) {
        int id = getId(name, "layout");
        return id == 0 ? null : LayoutInflater.from(context).inflate(id, null);
    }

    /** The drawable of that name, or null. */
    public Drawable getDrawable(String name) {
        int id = getId(name, "drawable");
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
