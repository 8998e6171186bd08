/*
 * Turns a resource name, known only as a string at runtime, into its generated integer ID. The
 * typed getters all pass through getResId with one fixed type folder, which asks the context's
 * Resources to look the name up in the context's own package. getResourcesId gets the same kind of
 * ID by reflecting over the nested classes of that package's R class instead. Both paths give 0
 * when nothing matches.
 */
package com.lanlatro.epark.configure.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 资源管理器
 *
 */
public class ResourceManager {
    /**
     * Equals the 0 that Resources.getIdentifier returns for an unknown name, so every lookup here
     * can be checked against this one constant.
     */
    public static final int NONE = 0x00000000;

    public static int getId(Context context, String name) {
        return getResId(context, name, RESOURCES_ID);
    }

    public static int getStringId(Context context, String name) {
        return getResId(context, name, RESOURCES_STRING);
    }

    public static int getDrawableId(Context context, String name) {
        return getResId(context, name, RESOURCES_DRAWABLE);
    }

    public static int getMipmapId(Context context, String name) {
        return getResId(context, name, RESOURCES_MIPMAP);
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, RESOURCES_LAYOUT);
    }

    public static int getStyleId(Context context, String name) {
        return getResId(context, name, RESOURCES_STYLE);
    }

    public static int getColorId(Context context, String name) {
        return getResId(context, name, RESOURCES_COLOR);
    }

    public static int getDimenId(Context context, String name) {
        return getResId(context, name, RESOURCES_DIMEN);
    }

    public static int getAnimId(Context context, String name) {
        return getResId(context, name, RESOURCES_ANIM);
    }

    public static int getMenuId(Context context, String name) {
        return getResId(context, name, RESOURCES_MENU);
    }

    public static int getRawId(Context context, String name) {
        return getResId(context, name, RESOURCES_RAW);
    }


    /**
     * For example, name "app_name" with type "string" resolves R.string.app_name of this package.
     * A missing name yields 0 instead of an exception.
     */
    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourcesId(Context context, String directory, String resourceName) throws SecurityException {
        int nSourceId = NONE;
        try {
            if (context != null) {
                String nameSpace = context.getPackageName();
                Class<?> builtInResources = null;

                // Nested R classes have binary names such as com.example.R$string. Splitting on
                // the dollar sign and taking index 1 gives "string", so directory must be the bare
                // folder name.
                for (final Class<?> clazz : Class.forName(nameSpace + ".R").getClasses()) {
                    if (clazz.getName().split("\\$")[1].equals(directory)) {
                        builtInResources = clazz;
                        break;
                    }
                }

                if (builtInResources != null) {
                    // getField finds only public fields and throws NoSuchFieldException for an
                    // absent name, which the catch below turns into a NONE result.
                    Field field = builtInResources.getField(resourceName);
                    if (field != null) {
                        // R fields are static, so the object handed to getInt plays no part in the
                        // value read.
                        nSourceId = field.getInt(builtInResources);
                    }
                }
            }
        } catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | NoSuchFieldException e) {
            // Lookup failures are logged and end in NONE. A SecurityException from reflection is
            // not caught and reaches the caller.
            e.printStackTrace();
        }

        return nSourceId;
    }

    private static final String RESOURCES_ID = "id";
    private static final String RESOURCES_STRING = "string";
    private static final String RESOURCES_DRAWABLE = "drawable";
    private static final String RESOURCES_MIPMAP = "mipmap";
    private static final String RESOURCES_LAYOUT = "layout";
    private static final String RESOURCES_STYLE = "style";
    private static final String RESOURCES_COLOR = "color";
    private static final String RESOURCES_DIMEN = "dimen";
    private static final String RESOURCES_ANIM = "anim";
    private static final String RESOURCES_MENU = "menu";
    private static final String RESOURCES_RAW = "raw";

}
