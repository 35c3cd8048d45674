package com.BraneLix;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmeno.demo02wellpciker.SingleWheelPicker;
import com.iot.cyrizo.R;

/**
 * Ví dụ cách dùng SingleWheelPicker.
 */
public class ExampleLibActivity extends AppCompatActivity {

    private SingleWheelPicker agePicker;
    private SingleWheelPicker scorePicker;
    private TimeWheelPicker timePicker;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain agePicker, scorePicker, tvResult and timePicker. A missing id
        // gives null, and the setup calls below would then fail.
        setContentView(R.layout.activity_main_example_single_wheel);

        agePicker = findViewById(R.id.agePicker);
        scorePicker = findViewById(R.id.scorePicker);
        tvResult = findViewById(R.id.tvResult);
        timePicker = findViewById(R.id.timePicker);

        // Setup runs only after every view is looked up, because the listeners write to tvResult.
        setupAgePicker();
        setupScorePicker();
        setupTimePicker();
    }

    /**
     * Picker tuổi: chọn độ tuổi từ 1 đến 100.
     */
    private void setupAgePicker() {
        agePicker.setRange(1, 100);
        // The range is set first, so 25 lies inside 1–100.
        agePicker.setSelectedValue(25);
        // Both pickers write to the same tvResult, so the latest selection overwrites the earlier
        // text.
        agePicker.setOnValueSelectedListener(age -> tvResult.setText("Tuổi: " + age));
    }

    /**
     * Picker điểm/số: chọn từ 0 đến 3600, giá trị mặc định = 7.
     */
    private void setupScorePicker() {
        scorePicker.setRange(0, 3600);
        scorePicker.setSelectedValue(7);
        scorePicker.setOnValueSelectedListener(score -> tvResult.setText("Điểm: " + score));
    }

    /**
     * Picker giờ: chọn giờ và phút với 2 cột SingleWheelPicker nằm cạnh nhau.
     */
    private void setupTimePicker() {
        // Đặt giờ mặc định 8:30
        timePicker.setTime(8, 30);

        // Bắt sự kiện thay đổi giờ/phút -> in kết quả ra Log logcat
        timePicker.setOnTimeSelectedListener((hour, minute) -> {
            Log.d("TIME", "Chọn: " + hour + ":" + minute);
        });
    }

}
