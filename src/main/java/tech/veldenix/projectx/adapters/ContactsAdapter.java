package tech.veldenix.projectx.adapters;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.databinding.ListItemContactsSeparatorBinding;
import tech.veldenix.projectx.databinding.ListItemContactsViewBinding;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.viewmodels.contacts.ContactsItemViewModel;

/**
 * Lists the contacts screen's entries. ContactsRepository marks each section header with an
 * internal tag (its title) and no number, so a tagged entry is a separator row and any other entry
 * a contact row.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.BindingViewHolder> {

    private static final int VIEW_TYPE_SEPARATOR = 1;
    private static final int VIEW_TYPE_CONTACT = 2;

    private List<Contact> contactList;
    private ContactsItemClickListener contactsItemClickListener;

    /**
     * Hands a contact row's clicks to the screen. Header rows bind no clicks, so nothing reaches it
     * from them.
     */
    private final ContactsItemViewModel.ContactsItemClickListener rowClickListener = new ContactsItemViewModel.ContactsItemClickListener() {
        @Override
        public void onItemClick(Contact item) {
            contactsItemClickListener.onItemClick(item);
        }

        @Override
        public void onInviteClick(Contact item) {
            contactsItemClickListener.onInviteClick(item);
        }

        @Override
        public void onFollowClick(Contact item) {
            contactsItemClickListener.onFollowClicked(item);
        }
    };

    public ContactsAdapter(List<Contact> contactList, ContactsItemClickListener contactsItemClickListener) {
        this.contactList = contactList;
        this.contactsItemClickListener = contactsItemClickListener;
    }

    public void setContactsList(List<Contact> contactList) {
        this.contactList = contactList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return contactList.get(position).getInternalTag() != null ? VIEW_TYPE_SEPARATOR : VIEW_TYPE_CONTACT;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == VIEW_TYPE_SEPARATOR) {
            return new BindingViewHolder(ListItemContactsSeparatorBinding.inflate(inflater, viewGroup, false));
        }
        return new BindingViewHolder(ListItemContactsViewBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder viewHolder, int position) {
        // A new view model per bind, so a recycled row shows the current contact.
        ContactsItemViewModel viewModel = new ContactsItemViewModel(GlobalApplication.instance, contactList.get(position), rowClickListener);
        if (viewHolder.binding instanceof ListItemContactsSeparatorBinding) {
            ((ListItemContactsSeparatorBinding) viewHolder.binding).setViewModel(viewModel);
        } else {
            ((ListItemContactsViewBinding) viewHolder.binding).setViewModel(viewModel);
        }
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by ContactsActivity: a row tap, the invite button and the follow button.
     */
    public interface ContactsItemClickListener {
        void onItemClick(Contact contact);

        void onInviteClick(Contact contact);

        void onFollowClicked(Contact contact);
    }
}
