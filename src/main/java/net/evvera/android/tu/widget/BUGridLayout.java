package net.evvera.android.tu.widget;

public class BUGridLayout {
}
