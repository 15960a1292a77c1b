package com.dradera.gaiyou;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dradera.gaiyou.common.BaseActivity;
import com.dradera.stub.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Every layout the data-binding mapper knows inflates into its own binding class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The app's own custom views take their hosting screen as an IBaseActivity, so the host is one.
        Host activity = newHost();

        Map<String, Integer> layouts = new TreeMap<>(mappedLayouts());
        assertTrue("the mapper names no layouts", layouts.size() > 100);
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> e : layouts.entrySet()) {
            String tag = e.getKey();
            String name = tag.substring("layout/".length(), tag.length() - 2);
            // A <fragment> tag stays in its screen's FragmentManager: the next one gets a fresh screen.
            if (!activity.getSupportFragmentManager().getFragments().isEmpty()) {
                activity = newHost();
            }
            LayoutInflater inflater = LayoutInflater.from(activity);
            FrameLayout parent = new FrameLayout(activity);
            try {
                Class<?> expected = Class.forName("com.dradera.gaiyou.databinding." + bindingName(name));
                // The binding clears the root's tag, so the tag is read off a plain inflation first;
                // DataBindingUtil.bind then goes from that tag through the mapper to the binding.
                View root = inflater.inflate(e.getValue(), parent, false);
                if (!tag.equals(root.getTag())) {
                    failures.add(name + ": root tag " + root.getTag());
                    continue;
                }
                ViewDataBinding binding = DataBindingUtil.bind(root);
                if (binding == null) {
                    failures.add(name + ": no binding");
                } else if (!expected.isInstance(binding)) {
                    failures.add(name + ": " + binding.getClass().getSimpleName() + " instead of " + expected.getSimpleName());
                }
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + t + (cause != t ? " <- " + cause : ""));
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + layouts.size() + " layouts fail:\n" + String.join("\n", failures));
        }
    }

    /** A bare screen of the app: BaseActivity is an AppCompatActivity and the app's IBaseActivity. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.widget_error_no_data_layout;
        }
    }

    private static Host newHost() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** The mapper's table from root tag ("layout/<name>_0") to layout id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> mappedLayouts() throws Exception {
        Field keys = Class.forName("android.databinding.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        return (Map<String, Integer>) keys.get(null);
    }

    /** The data-binding naming rule: activity_login -> ActivityLoginBinding. */
    private static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String word : layout.split("_")) {
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.append("Binding").toString();
    }
}
