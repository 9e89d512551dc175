/*
 * Holds one work entry with company, position, start and finish times, an active flag, and manager
 * and subordinate lists. getCompany falls back to the CompanyInfo name and getPosition turns null
 * into an empty string, and compareTo relies on both. The order is active entries first, then
 * start month, finish month, company and position. equals and hashCode use only the raw company
 * and position fields, and the inherited weight plays no part in either.
 */
package com.valrivio.fuzeapp.domain.model.contact.content.work;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.content.common.WeightBaseField;
import com.google.common.collect.ComparisonChain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.common.base.Objects;

public class Work extends WeightBaseField implements Comparable<Work>, Serializable
{
    private String alias;
    /**
     * Starts empty, but setCompany can store null, and getCompany handles both cases.
     */
    private String company = "";
    private CompanyInfo companyInfo;
    private String department;
    private String division;
    private long finished;
    private boolean active;
    @SerializedName("manager")
    private List<Employee> managers;
    private String position = "";
    private String source;
    private long started;
    @SerializedName("subordinate")
    private List<Employee> subordinates;


    // Divides by the average number of days in a month
    private int getMonthsFromMillis(long millis)
    {
        // Converts to whole days first, then divides and truncates: 61 days gives 61 / 30.43685 ≈
        // 2.004, which is 2 months, while negative millis give a negative count.
        return (int) (TimeUnit.MILLISECONDS.toDays(millis) / 30.43685f);
    }

    @Override
    public final int compareTo(Work other)
    {
        // Active entries come before inactive ones whatever their dates.
        if (isActive() && !other.isActive())
        {
            return -1;
        }
        if (other.isActive() && !isActive())
        {
            return 1;
        }

        ComparisonChain comparisonChain;
        // A start of 0 is treated as unknown. Two unknown starts fall back to company and then
        // position in ascending order, and an unknown start sorts after any known one.
        if (started == 0 && other.started == 0)
        {
            comparisonChain = ComparisonChain.start()
                    .compare(getCompany(), other.getCompany())
                    .compare(getPosition(), other.getPosition());
        }
        else if (started == 0)
        {
            return 1;
        }
        else if (other.started == 0)
        {
            return -1;
        }
        else
        {
            // Starts are compared by truncated month, so two starts in the same month count as
            // equal and the comparison moves on to the finish dates.
            int currentMonthsStarted = getMonthsFromMillis(started);
            int otherMonthsStarted = getMonthsFromMillis(other.started);

            if (currentMonthsStarted != otherMonthsStarted)
            {
                // This entry started later, so it sorts first unless its position is empty and the
                // other's is not. For example, 30 months against 12 gives -1, but if this entry
                // has no position and the other has one, the result is 1.
                if (otherMonthsStarted < currentMonthsStarted)
                {
                    if (TextUtils.isEmpty(getPosition()) && !TextUtils.isEmpty(other.getPosition()))
                    {
                        return 1;
                    }
                    return -1;
                }
                // This entry started earlier, so it sorts after the other unless it has a position
                // and the other does not.
                if (!TextUtils.isEmpty(getPosition()) && TextUtils.isEmpty(other.getPosition()))
                {
                    return -1;
                }
                return 1;
            }
            // With equal start months, the later finish month sorts first; a finish of 0 becomes
            // month 0 and so sorts after any later finish.
            int currentMonthsFinished = getMonthsFromMillis(finished);
            int otherMonthsFinished = getMonthsFromMillis(other.finished);
            if (otherMonthsFinished != currentMonthsFinished)
            {
                return Integer.compare(otherMonthsFinished, currentMonthsFinished);
            }

            // The final tie-break is company and then position in descending order, the reverse of
            // the case where neither start is known.
            comparisonChain = ComparisonChain.start()
                    .compare(other.getCompany(), getCompany())
                    .compare(other.getPosition(), getPosition());
        }
        return comparisonChain.result();
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        Work work = (Work) o;
        // Compares the raw company field rather than getCompany's fallback, so an empty company
        // plus a CompanyInfo name does not equal the same name stored in company, and null and
        // empty also differ here.
        return Objects.equal(company, work.company)
                && Objects.equal(position, work.position);
    }

    public final String getAlias()
    {
        return alias;
    }

    public final String getCompany()
    {
        // An empty or null company falls back to the CompanyInfo name when that is non-empty and
        // otherwise returns an empty string, so this getter never returns null.
        if (TextUtils.isEmpty(company))
        {
            if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getName()))
            {
                return companyInfo.getName();
            }
            return "";
        }
        return company;
    }

    public final CompanyInfo getCompanyInfo()
    {
        return companyInfo;
    }

    public final String getDepartment()
    {
        return department;
    }

    public final String getDivision()
    {
        return division;
    }

    public final long getFinished()
    {
        return finished;
    }

    public final List<Employee> getManagers()
    {
        return managers;
    }

    public final String getPosition()
    {
        // Maps both null and empty positions to an empty string, so the comparisons never see
        // null.
        if (TextUtils.isEmpty(position))
        {
            return "";
        }
        return position;
    }

    public final String getSource()
    {
        return source;
    }

    public final long getStarted()
    {
        return started;
    }

    public final List<Employee> getSubordinates()
    {
        return subordinates;
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same two raw fields that equals compares, keeping the two in step.
        return Objects.hashCode(company, position);
    }

    public final boolean isActive()
    {
        return active;
    }

    public final void setActive(boolean active)
    {
        this.active = active;
    }

    public final void setAlias(String alias)
    {
        this.alias = alias;
    }

    public final void setCompany(String company)
    {
        this.company = company;
    }

    public final void setCompanyInfo(CompanyInfo companyInfo)
    {
        this.companyInfo = companyInfo;
    }

    public final void setDepartment(String department)
    {
        this.department = department;
    }

    public final void setDivision(String division)
    {
        this.division = division;
    }

    public final void setFinished(long finished)
    {
        this.finished = finished;
    }

    public final void setManagers(List<Employee> managers)
    {
        this.managers = managers;
    }

    public final void setPosition(String position)
    {
        this.position = position;
    }

    public final void setSource(String source)
    {
        this.source = source;
    }

    public final void setStarted(long started)
    {
        this.started = started;
    }

    public final void setSubordinates(List<Employee> subordinates)
    {
        this.subordinates = subordinates;
    }
}
