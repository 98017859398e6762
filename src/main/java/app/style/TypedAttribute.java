/*
 * Holds one typed custom attribute value and reads such values from a layout XML parser.
 * loadAttributes walks the CustomAttribute styleable and keeps the name and the last typed value
 * it sees. It then stores a new TypedAttribute under the capitalised name. Both constructors keep
 * a raw type code and pass the value to setValue, which maps that code through TypeIndex.fromType
 * and fills only the field for that kind.
 */
package app.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import java.util.HashMap;

import types.TypeIndex;

public final class TypedAttribute
{
    public TypedAttribute(String name, int type, Object defaultValue)
    {
        this.type = type;
        setValue(defaultValue);
    }

    public final void setValue(Object value)
    {
        // The casts are unchecked, so the value must match its kind: Integer for integer or
        // colour, Float for float or dimension, String, or Boolean. A mismatch throws
        // ClassCastException, and a null unboxed into a primitive field throws
        // NullPointerException.
        switch (TypeIndex.fromType(type)) {
            case 0: { // integer
                intValue = (Integer) value;
                break;
            }
            case 1: // float
            case 6: { // dimension
                floatValue = (Float) value;
                break;
            }
            case 2:
            case 3: { // colors
                colorValue = (Integer) value;
                break;
            }
            case 4: { // string
                stringValue = (String) value;
                break;
            }
            case 5: { // boolean
                booleanValue = (Boolean) value;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Keeps the source's type code but stores coercedValue instead of the source's value, through
     * the same casts as setValue.
     */
    public TypedAttribute(TypedAttribute source, Object coercedValue)
    {
        type = source.type;
        setValue(coercedValue);
    }

    public final int type;
    public float floatValue;
    public int intValue;
    public int colorValue;
    public boolean booleanValue;
    public String stringValue;

    public static void loadAttributes(Context context, XmlResourceParser parser, HashMap<String, TypedAttribute> attributes)
    {
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.CustomAttribute);
        // getIndexCount counts only the attributes present in the XML, so custom attributes that
        // are absent never reach the loop.
        int N = array.getIndexCount();

        String name = null;
        int type = 0;
        Object defaultValue = null;

        // Each typed branch overwrites both type and defaultValue, so when several appear, the
        // last one read wins.
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.CustomAttribute_attributeName) {
                // name
                name = array.getString(attr);
                // Only the first letter is upper-cased, so "alpha" becomes "Alpha"; an empty name
                // stays empty.
                if (name != null && name.length() > 0)
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                // boolean
                type = 6;
                defaultValue = array.getBoolean(attr, false);
            } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                // color
                type = 4;
                defaultValue = array.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                // color
                type = 3;
                defaultValue = array.getColor(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                // dimension
                type = 7;
                defaultValue = array.getDimension(attr, 0);
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                // float
                type = 2;
                defaultValue = array.getFloat(attr, Float.NaN);
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                // integer
                type = 1;
                defaultValue = array.getInteger(attr, -1);
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                // dimension given in dp
                type = 7;
                float dimension = array.getDimension(attr, 0);
                // The dimension read is passed to applyDimension as dip, which multiplies it by
                // the display density: 10 at density 2.0 gives 20.
                defaultValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, context.getResources().getDisplayMetrics());
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                // string
                type = 5;
                defaultValue = array.getString(attr);
            }
        }

        // Nothing is stored unless both a name and a value were found; a repeated name replaces
        // the earlier map entry.
        if (name != null && defaultValue != null)
            attributes.put(name, new TypedAttribute(name, type, defaultValue));
        array.recycle();
    }
}
