/*
 * Maps the four HTTP verbs to the integer method codes that Volley's Request.Method uses, exposed
 * through value().
 */
package net.evvera.android.tu.WebClient;

public enum WebAccessMethod
{
    GET(0), POST(1), PUT(2), DELETE(3);

    private int _value;

    WebAccessMethod(int value)
    {
        _value = value;
    }

    public int value()
    {
        return _value;
    }
}
