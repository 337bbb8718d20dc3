/*
 * Lets the user pick one salary range from a monthly or a yearly wheel and keeps the choice in
 * selectedSalary. fillWageOptions fills both wheels with fixed SalaryVo lists. Any pick, by scroll
 * or tap, runs through onScrollingFinished, which takes the adapter's entry, writes its display
 * text into it as the description and shows it in the label. A SalaryVo passed in the intent is
 * matched against the month list and then the year list to preselect its wheel and radio button.
 * The cancel, save, clear and radio listeners are separate classes that receive the activity.
 */
package com.solretix.carjob.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.solretix.carjob.R;
import com.solretix.carjob.entity.SalaryVo;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SalaryActivity extends CarBaseActivity implements OnWheelClickedListener, OnWheelScrollListener {

    RadioGroup wageTypeGroup;
    LinearLayout monthLayout;
    LinearLayout yearLayout;
    WheelVerticalView monthWheel;
    WheelVerticalView yearWheel;
    SalaryWheelAdapter monthAdapter;
    SalaryWheelAdapter yearAdapter;
    TextView salaryText;
    TextView selectedNumText;
    /**
     * Starts as the value passed in. Each pick replaces it with the adapter's own list entry, so
     * setting its description also changes that entry.
     */
    SalaryVo selectedSalary;
    /**
     * 1 after a pick on the month wheel, 2 after one on the year wheel.
     */
    int activeWheelType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        selectedSalary = (SalaryVo) getIntent().getSerializableExtra(SalaryVo.class.getCanonicalName());
        titleLeftImage.setVisibility(View.GONE);
        titleLeftText.setText("取消");
        titleLeftText.setVisibility(View.VISIBLE);
        titleLeftText.setOnClickListener(new FinishClickListener(this));
        titleRightImage.setVisibility(View.GONE);
        titleRightText.setText("保存");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setOnClickListener(new ConfirmClickListener(this));
        salaryText = (TextView) findView(R.id.tvSalary);
        // The label stays empty and hidden until the first pick sets and shows it.
        salaryText.setText(null);
        salaryText.setVisibility(View.GONE);
        salaryText.setOnClickListener(new ClearClickListener(this));
        selectedNumText = (TextView) findView(R.id.tvSelecteNum);
        wageTypeGroup = (RadioGroup) findView(R.id.rgSalary);
        monthLayout = (LinearLayout) findView(R.id.llMonthSalary);
        yearLayout = (LinearLayout) findView(R.id.llYearSalary);
        monthWheel = (WheelVerticalView) findView(R.id.wheelMonthSalary);
        yearWheel = (WheelVerticalView) findView(R.id.wheelYearSalary);
        monthAdapter = new SalaryWheelAdapter(this);
        yearAdapter = new SalaryWheelAdapter(this);
        yearWheel.setVisibleItems(100);
        monthWheel.setVisibleItems(100);
        monthWheel.addScrollingListener(this);
        yearWheel.addScrollingListener(this);
        monthWheel.addClickingListener(this);
        yearWheel.addClickingListener(this);
        // The second call replaces the first, leaving yearWheel on yearAdapter; monthWheel
        // receives monthAdapter in fillWageOptions.
        yearWheel.setViewAdapter(monthAdapter);
        yearWheel.setViewAdapter(yearAdapter);
        wageTypeGroup.setOnCheckedChangeListener(new SalaryTypeCheckListener(this));
        // Both lists must be filled before the preselect loops below, which search the adapters'
        // salaries.
        fillWageOptions((byte) 1);
        fillWageOptions((byte) 2);
        // The month list is searched first, so an entry that equals the given value in both lists
        // is shown as monthly. With no match in either list, nothing is preselected and the label
        // stays hidden.
        if (null != selectedSalary) {
            boolean found = false;
            int monthIndex = 0;
            for (SalaryVo vo : monthAdapter.salaries) {
                if (vo.equals(selectedSalary)) {
                    ((RadioButton) findView(R.id.rbSalaryMonth)).setChecked(true);
                    // Goes through the same path as a user tap, moving the wheel and filling the
                    // label and selectedSalary.
                    onItemClicked(monthWheel, monthIndex);
                    found = true;
                    break;
                }
                monthIndex++;
            }
            if (!found) {
                int yearIndex = 0;
                for (SalaryVo vo : yearAdapter.salaries) {
                    if (vo.equals(selectedSalary)) {
                        ((RadioButton) findView(R.id.rbSalaryYear)).setChecked(true);
                        onItemClicked(yearWheel, yearIndex);
                        break;
                    }
                    yearIndex++;
                }
            }
        }
    }

    // wage types: 1 any, 2 negotiable, 3 yearly (in 10k), 4 monthly (in yuan)
    private void fillWageOptions(byte type) {
        List<SalaryVo> salaryVos;
        switch (type) {
            case 1:
                salaryVos = new ArrayList<SalaryVo>();
                SalaryVo vo = new SalaryVo();
                vo.setWageTypes(1);
                vo.setSalaryLow("");
                vo.setSalaryHigh("");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(2);
                vo.setSalaryLow("");
                vo.setSalaryHigh("");
                salaryVos.add(vo);
                // Monthly ranges run from below 1000 up to 35000 and above, twelve entries in all.
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("");
                vo.setSalaryHigh("1000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("1000");
                vo.setSalaryHigh("2000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("2000");
                vo.setSalaryHigh("3000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("3000");
                vo.setSalaryHigh("5000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("5000");
                vo.setSalaryHigh("8000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("8000");
                vo.setSalaryHigh("12000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("12000");
                vo.setSalaryHigh("18000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("18000");
                vo.setSalaryHigh("25000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("25000");
                vo.setSalaryHigh("35000");
                salaryVos.add(vo);
                vo = new SalaryVo();
                vo.setWageTypes(4);
                vo.setSalaryLow("35000");
                vo.setSalaryHigh("");
                salaryVos.add(vo);
                // setSalaries notifies listeners of the new data before the adapter is set on the
                // wheel.
                monthAdapter.setSalaries(salaryVos);
                monthWheel.setViewAdapter(monthAdapter);
                break;
            case 2:
                salaryVos = new ArrayList<SalaryVo>();
                SalaryVo vo2 = new SalaryVo();
                vo2.setWageTypes(1);
                vo2.setSalaryLow("");
                vo2.setSalaryHigh("");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(2);
                vo2.setSalaryLow("");
                vo2.setSalaryHigh("");
                salaryVos.add(vo2);
                // Yearly ranges, counted in units the label shows as w, run from 3-5 up to 300 and
                // above, thirteen entries in all.
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("3");
                vo2.setSalaryHigh("5");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("5");
                vo2.setSalaryHigh("10");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("10");
                vo2.setSalaryHigh("15");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("15");
                vo2.setSalaryHigh("20");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("20");
                vo2.setSalaryHigh("30");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("30");
                vo2.setSalaryHigh("50");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("50");
                vo2.setSalaryHigh("80");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("80");
                vo2.setSalaryHigh("120");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("120");
                vo2.setSalaryHigh("200");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("200");
                vo2.setSalaryHigh("300");
                salaryVos.add(vo2);
                vo2 = new SalaryVo();
                vo2.setWageTypes(3);
                vo2.setSalaryLow("300");
                vo2.setSalaryHigh("");
                salaryVos.add(vo2);
                yearAdapter.setSalaries(salaryVos);
                yearWheel.setViewAdapter(yearAdapter);
                break;
        }
    }

    @Override
    public void onScrollingStarted(AbstractWheel wheel) {

    }

    @Override
    public void onScrollingFinished(AbstractWheel wheel) {
        LogUtils.debug("onScrollingFinished ");
        // The wheel's current item is the list index of the pick.
        int newValue = wheel.getCurrentItem();
        if (wheel == monthWheel) {
            activeWheelType = 1;
            // The label reads the month prefix plus the item text. For index 3 of the month list,
            // it shows the prefix with 1000-2000元.
            String temp = monthAdapter.getItemText(newValue).toString();
            salaryText.setText(String.format("月薪 %s", temp));
            selectedSalary = monthAdapter.getSalary(newValue);
            // The description copies the full label text, prefix included.
            selectedSalary.setSalaryDescription(salaryText.getText().toString());
            // Index 0, the any entry, keeps an empty description even though the label still shows
            // its text; the negotiable entry at index 1 keeps its text.
            if (newValue == 0) {
                selectedSalary.setSalaryDescription("");
            }
        } else {
            // Same steps as the month branch with the year prefix. Any wheel other than monthWheel
            // is treated as the year wheel.
            activeWheelType = 2;
            String temp = yearAdapter.getItemText(newValue).toString();
            salaryText.setText(String.format("年薪 %s", temp));
            selectedSalary = yearAdapter.getSalary(newValue);
            selectedSalary.setSalaryDescription(salaryText.getText().toString());
            if (newValue == 0) {
                selectedSalary.setSalaryDescription("");
            }
        }
        salaryText.setVisibility(View.VISIBLE);
        // Exactly one salary is selected after any pick.
        selectedNumText.setText("1");
    }

    @Override
    public void onItemClicked(AbstractWheel wheel, int newValue) {
        // A tap moves the wheel to the tapped index and then reuses the scroll-finished handling,
        // so both gestures set the same state.
        wheel.setCurrentItem(newValue);
        onScrollingFinished(wheel);
    }

    class SalaryWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Fixed entries shown by the wheel. setSalaries replaces the list whole, and getSalary and
         * getItemText index it directly.
         */
        List<SalaryVo> salaries = new ArrayList<SalaryVo>();

        protected SalaryWheelAdapter(Context context) {
            // Each row inflates item_salary, and its text is put into the tvSalary view inside it.
            super(context, R.layout.item_salary, 0);
            this.setItemTextResource(R.id.tvSalary);
        }

        public void setSalaries(List<SalaryVo> data) {
            salaries = data;
            this.notifyDataChangedEvent();
        }

        @Override
        public int getItemsCount() {
            // A null list counts as empty.
            return salaries == null ? 0 : salaries.size();
        }

        public SalaryVo getSalary(int index) {
            return salaries.get(index);
        }

        @Override
        protected CharSequence getItemText(int i) {
            String salary;
            SalaryVo vo = salaries.get(i);
            // Type 4 is shown in yuan and type 3 with a w suffix. Type 1 and any unknown type show
            // the any text, and type 2 the negotiable text.
            switch (vo.getWageTypes()) {
                case 1:
                    salary = "不限";
                    break;
                case 2:
                    salary = "面议";
                    break;
                case 4:
                    // High is tested first, so low 35000 with blank high gives 35000元以上, blank low
                    // with high 1000 gives 1000元以下, and 1000 with 2000 gives 1000-2000元. Both
                    // blank would read as 元以上 with nothing before it.
                    if (StringUtils.isBlank(vo.getSalaryHigh())) {
                        salary = String.format("%s元以上", vo.getSalaryLow());
                    } else if (StringUtils.isBlank(vo.getSalaryLow())) {
                        salary = String.format("%s元以下", vo.getSalaryHigh());
                    } else {
                        salary = String.format("%s-%s元", vo.getSalaryLow(), vo.getSalaryHigh());
                    }
                    break;
                case 3:
                    // Yearly entries have no below case: low 300 with blank high gives 300w以上, and
                    // 3 with 5 gives 3w-5w.
                    if (StringUtils.isBlank(vo.getSalaryHigh())) {
                        salary = String.format("%sw以上", vo.getSalaryLow());
                    } else {
                        salary = String.format("%sw-%sw", vo.getSalaryLow(), vo.getSalaryHigh());
                    }
                    break;
                default:
                    salary = "不限";
                    break;
            }
            return salary;
        }
    }
}
