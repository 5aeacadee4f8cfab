/*
 * Supplies DrawFragment instances and their dependencies to Dagger's runtime linker. attach
 * resolves one binding for each of the fragment's three injected fields, plus the members binding
 * of BaseFragment. get and injectMembers then copy values from those bindings into the fragment.
 * attach must run before either of them, because the binding fields stay null until it does. The
 * fragment's own fields are filled before the supertype's members are injected.
 */
package com.welteria.android.ui.draw;

import com.welteria.android.ui.base.BaseFragment;
import com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class DrawFragment$$InjectAdapter extends Binding<DrawFragment>
        implements MembersInjector<DrawFragment>, Provider<DrawFragment> {
    private Binding<WorkInProgressPersister> persisterBinding;
    private Binding<ArtworkSaveStrategyFactory> factoryBinding;
    private Binding<Picasso> picassoBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public DrawFragment$$InjectAdapter() {
        // The first key names the provided type and the second, prefixed "members/", names field
        // injection; get constructs a new DrawFragment on every call.
        super("com.welteria.android.ui.draw.DrawFragment", "members/com.welteria.android.ui.draw.DrawFragment",
                false, DrawFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        persisterBinding = (Binding<WorkInProgressPersister>) linker
                .requestBinding("com.welteria.android.ui.draw.WorkInProgressPersister",
                        DrawFragment.class, getClass().getClassLoader());

        factoryBinding = (Binding<ArtworkSaveStrategyFactory>) linker
                .requestBinding("com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory",
                        DrawFragment.class, getClass().getClassLoader());

        picassoBinding = (Binding<Picasso>) linker
                .requestBinding("com.squareup.picasso.Picasso",
                        DrawFragment.class, getClass().getClassLoader());

        // Uses the "members/" key, so only the base class's field injection is looked up here, not
        // a way to construct a BaseFragment.
        baseFragmentBinding = (Binding<BaseFragment>) linker
                .requestBinding("members/com.welteria.android.ui.base.BaseFragment",
                        DrawFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(DrawFragment object) {
        injectFields(object);
    }

    @Override
    public final DrawFragment get() {
        DrawFragment result = new DrawFragment();
        // get both constructs and injects, so a fragment obtained this way needs no separate
        // injectMembers call.
        injectFields(result);
        return result;
    }

    /** Injects the dependencies into the given fragment. */
    private void injectFields(DrawFragment parent) {
        //Injecting the fields
        parent.wipPersister = this.persisterBinding.get();
        // Each value is taken from the binding at injection time, so it depends on how that
        // binding was set up, not on anything this adapter keeps.
        parent.saveStrategyFactory = this.factoryBinding.get();
        parent.picasso = this.picassoBinding.get();

        //Injecting supertype
        this.baseFragmentBinding.injectMembers(parent);
    }
}
