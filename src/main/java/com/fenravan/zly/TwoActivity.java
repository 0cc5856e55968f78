/*
 * An activity with no members of its own; all behaviour is inherited from AppCompatActivity.
 */
package com.fenravan.zly;

import androidx.appcompat.app.AppCompatActivity;

public class TwoActivity extends AppCompatActivity {
}
