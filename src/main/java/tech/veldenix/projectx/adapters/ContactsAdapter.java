package tech.veldenix.projectx.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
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
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SEPARATOR = 1;
    private static final int VIEW_TYPE_CONTACT = 2;

    private List<Contact> contactList = new ArrayList<>();
    private ContactsItemClickListener contactsItemClickListener;

    public ContactsAdapter(List<Contact> contactList, ContactsItemClickListener contactsItemClickListener) {
        this.contactsItemClickListener = contactsItemClickListener;
        if (contactList != null)
            this.contactList = contactList;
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == VIEW_TYPE_SEPARATOR) {
            return new SeparatorViewHolder(ListItemContactsSeparatorBinding.inflate(inflater, viewGroup, false));
        }
        return new ContactViewHolder(ListItemContactsViewBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A new view model per bind, so a recycled row shows the current contact.
        ContactsItemViewModel viewModel = new ContactsItemViewModel(GlobalApplication.instance, contactList.get(position), (ContactsItemViewModel.ContactsItemClickListener) viewHolder);
        if (viewHolder instanceof SeparatorViewHolder) {
            ((SeparatorViewHolder) viewHolder).binding.setViewModel(viewModel);
            ((SeparatorViewHolder) viewHolder).binding.executePendingBindings();
        } else {
            ((ContactViewHolder) viewHolder).binding.setViewModel(viewModel);
            ((ContactViewHolder) viewHolder).binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Header rows only show their title, so their clicks go nowhere.
     */
    class SeparatorViewHolder extends RecyclerView.ViewHolder implements ContactsItemViewModel.ContactsItemClickListener {
        ListItemContactsSeparatorBinding binding;

        SeparatorViewHolder(ListItemContactsSeparatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemClick(Contact item) {
        }

        @Override
        public void onInviteClick(Contact item) {
        }

        @Override
        public void onFollowClick(Contact item) {
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder implements ContactsItemViewModel.ContactsItemClickListener {
        ListItemContactsViewBinding binding;

        ContactViewHolder(ListItemContactsViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemClick(Contact item) {
            if (contactsItemClickListener != null) {
                contactsItemClickListener.onItemClick(item);
            }
        }

        @Override
        public void onInviteClick(Contact item) {
            if (contactsItemClickListener != null) {
                contactsItemClickListener.onInviteClick(item);
            }
        }

        @Override
        public void onFollowClick(Contact item) {
            if (contactsItemClickListener != null) {
                contactsItemClickListener.onFollowClicked(item);
            }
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
